/*
 * Robolectric tests of the tabbed main screen, each starting from a TabMainActivity built in
 * openMainScreen with the intent that login gives for a fixed account. The helpers read the
 * action-bar title, check which fragment fills the tab container, and turn a click into the class
 * name of the activity it started, so tests assert on screens by class name instead of building
 * them. Tests cover the login toast and session cookie, the polling alarm, tab switching, the home
 * tiles, the account actions and logout on the fourth tab, and the exit confirmation on back.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarix.sydx.activity.APPLoginActivity;
import com.sylarix.sydx.activity.APPPwdActivity;
import com.sylarix.sydx.activity.APPUserInfoActivity;
import com.sylarix.sydx.activity.CourseListActivity;
import com.sylarix.sydx.activity.EducationActivity;
import com.sylarix.sydx.activity.MessageListActivity;
import com.sylarix.sydx.activity.ResearchListActivity;
import com.sylarix.sydx.activity.SimpleWebView;
import com.sylarix.sydx.activity.TabMainActivity;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.services.PollingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    private TabMainActivity main;

    @Before
    public void openMainScreen() {
        // Runs before every test, so each test starts with a freshly created main screen; setup()
        // drives the activity through create, start and resume.
        main = Robolectric.buildActivity(TabMainActivity.class, login("zhangwei", "123456")).setup().get();
    }

    private String title() {
        // Reads the shared action-bar title view, which each tab click is expected to rewrite.
        return ((TextView) main.findViewById(R.id.action_bar_title)).getText().toString();
    }

    /** The tab's fragment is the one view in the container: told by a view only its layout has. */
    private boolean shows(int viewOfFragment) {
        ViewGroup container = (ViewGroup) main.findViewById(R.id.tabmain_fragment);
        // Both checks are needed: a count of one rules out a stale fragment left beside the new
        // one, and the id lookup tells which fragment it is, since each id passed in lives in only
        // one tab's layout.
        return container.getChildCount() == 1 && container.findViewById(viewOfFragment) != null;
    }

    /** The screen a tap on the view opens. */
    private static String opened(Activity from, int view) {
        from.findViewById(view).performClick();
        // getNextStartedActivity consumes the recorded intent, so two calls in a row report two
        // different clicks; if the click started nothing the result is null and the getComponent
        // call throws, failing the test.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void openingLogsIntoTheOaStartsThePollAndEachTabShowsItsOwnFragment() {
        // Login finishes in the background after the screen opens, so the test polls for the toast
        // instead of asserting at once; the cookie check below only holds once it has arrived.
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("JSESSIONID", AppConfig.webCookie.getName());
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // The alarm's operation is a PendingIntent; its shadow exposes the saved intent, so its
        // target class can be compared with PollingService.
        Intent poll = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(PollingService.class.getName(), poll.getComponent().getClassName());

        assertEquals("首页", title());
        assertTrue(shows(R.id.education_layout));
        main.findViewById(R.id.tabmain_second).performClick();
        assertEquals("待办事项", title());
        assertTrue(shows(R.id.list_backlog_content));
        main.findViewById(R.id.tabmain_third).performClick();
        assertEquals("接待任务", title());
        assertTrue(shows(R.id.zsh_switch_base_info_btn));
        main.findViewById(R.id.tabmain_fourth).performClick();
        assertEquals("更多", title());
        assertTrue(shows(R.id.logout_layout));
        // back to an earlier tab shows that tab's fragment again
        main.findViewById(R.id.tabmain_first).performClick();
        assertEquals("首页", title());
        assertTrue(shows(R.id.education_layout));

        // The course and message entries sit in the action bar, so they are reachable from
        // whichever tab is showing.
        assertEquals(CourseListActivity.class.getName(), opened(main, R.id.action_bar_course_entry));
        assertEquals(MessageListActivity.class.getName(), opened(main, R.id.action_bar_message_entry));
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        assertEquals(EducationActivity.class.getName(), opened(main, R.id.education_layout));
        assertEquals(ResearchListActivity.class.getName(), opened(main, R.id.research_layout));
        assertEquals(CourseListActivity.class.getName(), opened(main, R.id.course_layout));
        assertEquals(SimpleWebView.class.getName(), opened(main, R.id.school_layout));
    }

    @Test
    public void moreTabLogsOutAndOpensAccountScreens() {
        main.findViewById(R.id.tabmain_fourth).performClick();
        // Each opened call pops its own started intent, so the password and user-info screens are
        // checked one at a time before logout.
        assertEquals(APPPwdActivity.class.getName(), opened(main, R.id.pwd_layout));
        assertEquals(APPUserInfoActivity.class.getName(), opened(main, R.id.user_info_layout));

        main.findViewById(R.id.logout_layout).performClick();
        // Taken right after the logout click so the intent is the one logout started; it is later
        // fed to the login screen to see how that screen looks when reached this way.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());
        // Logout must clear both account fields to empty strings and empty the HTTP cookie store,
        // not just finish the screen.
        assertEquals("", AppConfig.currentAccount);
        assertEquals("", AppConfig.currentUserId);
        assertTrue(HttpHelper.getCookieStore().getCookies().isEmpty());
        APPLoginActivity loginScreen = Robolectric.buildActivity(APPLoginActivity.class, next).setup().get();
        // Reached from logout, the login screen hides its logo view.
        assertEquals(View.GONE, loginScreen.findViewById(R.id.logo_view).getVisibility());
    }

    @Test
    public void backAsksBeforeExiting() {
        main.onBackPressed();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出程序吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button dismisses the dialog in the background, hence the wait; the activity
        // must still be running afterwards.
        waitFor(() -> !dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The positive button finishes the main screen and clears the current account.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.isFinishing());
        assertEquals("", AppConfig.currentAccount);
    }

    @Test
    public void backOnTheLoginScreenEndsTheApp() {
        // Built without an intent, apart from main; its back press finishes the main screen that
        // is already open as well as itself.
        APPLoginActivity loginScreen = Robolectric.buildActivity(APPLoginActivity.class).setup().get();
        loginScreen.onBackPressed();
        assertTrue(loginScreen.isFinishing());
        assertTrue(main.isFinishing());
    }
}
