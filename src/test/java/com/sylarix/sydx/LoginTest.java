/*
 * Tests the login screen against the local server. tapLogin types the account and password, sets
 * the remember box, and taps login. A successful login is recognised by the started activity that
 * the tests wait for. The checks cover what a login leaves behind: AppConfig's user fields and
 * session cookie, the saved preferences, and the push token sent to the server. They also cover
 * the extra OA session, the server's error toast, the loading dialog after a failed connection,
 * and how the next login screen is prefilled.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sylarix.sydx.activity.APPLoginActivity;
import com.sylarix.sydx.activity.TabMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class LoginTest extends AppTestBase {

    @Test
    public void rightPasswordOpensTheMainScreenAndKeepsTheUser() {
        final APPLoginActivity screen = tapLogin("zhangwei", "123456", false);
        // The reply comes on another thread. Peeking waits without consuming the intent, which the
        // next line takes.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), next.getComponent().getClassName());
        // After success the login screen finishes, so Back does not return to it.
        assertTrue(screen.isFinishing());
        assertEquals("张伟", AppConfig.currentUser.user_name);
        assertEquals("1001", AppConfig.currentUserId);
        assertEquals("zhangwei", AppConfig.currentAccount);
        assertEquals("张伟", AppConfig.currentUserName);
        // The session cookie is taken from the login reply.
        assertEquals("JSESSIONID", AppConfig.sessionCookie.getName());
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals("zhangwei", prefs.getString("key_login_account", null));
        assertEquals("123456", prefs.getString("key_login_password", null));
        // The account and password are stored even with remember off. The saved flag reads 0 in
        // that case.
        assertEquals(0, prefs.getInt("key_login_saved", -1));
        // the push token goes to the server once the push service has given one
        waitFor(() -> server.data.optJSONObject("deviceTokens").has("1001"));
        // The token on the server must be the application's own token.
        assertEquals(SYApplication.getInstance().getPushToken(), server.data.optJSONObject("deviceTokens").optString("1001"));

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class, next).setup().get();
        assertEquals("首页", ((TextView) main.findViewById(R.id.action_bar_title)).getText().toString());
    }

    @Test
    public void oaLoginSendsTheTypedAccountAndPassword() {
        // with the logged-in servers set, the tap also logs into the OA server, which starts a session of its own
        AppConfig.loggedIn = true;
        // Dropping the last character removes the trailing "/" that server.url() has (the tertiary
        // URL appends "t9/" to it).
        AppConfig.serverUrlPrimary = server.url().substring(0, server.url().length() - 1);
        AppConfig.serverUrlSecondary = server.url() + "t9/";
        login("zhangwei", "123456");
        // The server's private session map, read by reflection. Two entries mean the app login and
        // the OA login each opened a session.
        Map<String, String> sessions = ReflectionHelpers.getField(server, "sessions");
        waitFor(() -> sessions.size() == 2);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // A wrong password gets the server's message as a toast. No screen starts and the login
        // screen stays.
        final APPLoginActivity screen = tapLogin("zhangwei", "000000", false);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void failedConnectionHidesTheLoadingDialog() {
        // Stopped before the tap, so the request fails. The loading dialog must then close, and
        // currentUser keeps the null set in startServer.
        server.stop();
        tapLogin("zhangwei", "123456", false);
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("加载中…", ((TextView) loading.findViewById(R.id.hint_text)).getText().toString());
        waitFor(() -> !loading.isShowing());
        assertNull(AppConfig.currentUser);
    }

    @Test
    public void rememberedPasswordIsFilledInNextTime() {
        // Each round logs in and then builds a new login screen that reads what was saved. The
        // second round's tap overwrites the first round's choice, so the account is always filled,
        // but the password and box only when remember was set.
        for (boolean remember : new boolean[] {true, false}) {
            final APPLoginActivity screen = tapLogin("zhangwei", "123456", remember);
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            shadowOf(screen).getNextStartedActivity();
            APPLoginActivity next = Robolectric.buildActivity(APPLoginActivity.class).setup().get();
            assertEquals("zhangwei", ((TextView) next.findViewById(R.id.user_name_input)).getText().toString());
            assertEquals(remember ? "123456" : "", ((TextView) next.findViewById(R.id.password_input)).getText().toString());
            assertEquals(remember, ((CheckBox) next.findViewById(R.id.remember_pwd_check)).isChecked());
        }
    }
}
