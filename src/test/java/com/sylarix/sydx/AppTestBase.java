package com.sylarix.sydx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.activity.APPLoginActivity;
import com.sylarix.sydx.net.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import college.CollegeServer;

/**
 * Starts the stand-in server on 127.0.0.1 for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected CollegeServer server;

    @Before
    public void startServer() throws Exception {
        // The actual address is taken from url() below, not built from a fixed port.
        server = new CollegeServer(0);
        AppConfig.serverUrlRemote = server.url();
        // The tertiary server is the same server under the t9/ path.
        AppConfig.serverUrlTertiary = server.url() + "t9/";
        // AppConfig's login state is static and would carry over between tests, so it is reset
        // here.
        AppConfig.loggedIn = false;
        AppConfig.currentUser = null;
        AppConfig.sessionCookie = null;
        AppConfig.webCookie = null;
    }

    @After
    public void stopServer() {
        server.stop();
        // Requests still running (a refused one is retried for seconds) share the HTTP client's
        // context with the next test's, where their released connections would be read.
        ThreadPoolExecutor requests = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(HttpHelper.class, "client"), "threadPool");
        waitFor(() -> requests.getActiveCount() == 0);
    }

    /** The login screen with the account and password typed, the remember box set and 登录 tapped. */
    public static APPLoginActivity tapLogin(String account, String password, boolean remember) {
        // setup() takes the activity through create, start and resume, so its views exist.
        APPLoginActivity screen = Robolectric.buildActivity(APPLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.user_name_input)).setText(account);
        ((EditText) screen.findViewById(R.id.password_input)).setText(password);
        ((CheckBox) screen.findViewById(R.id.remember_pwd_check)).setChecked(remember);
        screen.findViewById(R.id.login_btn).performClick();
        return screen;
    }

    /** Logs in as the user does and returns the intent of the main screen it opens. */
    public static Intent login(String account, String password) {
        final APPLoginActivity screen = tapLogin(account, password, false);
        // The login reply comes on another thread; the wait ends once the main screen is started.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so later checks in a test see only newer
        // starts.
        return shadowOf(screen).getNextStartedActivity();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list with this id, or the list inside the pull-to-refresh view with this id. */
    public static ListView list(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
    }

    /** The row the adapter draws at this position. */
    public static View row(ListView list, int position) {
        // Passing no convertView gives a fresh row for the current item, whatever rows the list
        // shows on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The text of one view in every row the adapter draws. */
    public static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(row(list, i), textId));
        }
        return texts;
    }

    public static void click(ListView list, int position) {
        // The position doubles as the id, matching adapters whose getItemId returns the position.
        list.performItemClick(row(list, position), position, position);
    }

    /** Scrolls to the end of the list and pulls up for the next page. */
    public static void nextPage(Activity screen, int id) {
        // Selecting the last row puts the list at its bottom, where a pull-up can start loading.
        list(screen, id).setSelection(list(screen, id).getCount() - 1);
        pullUp((PullToRefreshListView) screen.findViewById(id));
    }

    /** Checks the box and taps the item in the popup it opens. */
    public static void pick(Activity screen, int box, int item) {
        screen.findViewById(box).performClick();
        // Uses the most recent popup, so the box click must have opened one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** Taps the date field and sets the date in the picker it opens. */
    public static void pickDate(Activity screen, int field, int year, int month, int day) {
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based as in DatePickerDialog: 0 is January.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Drags the pager from right to left by most of its width. */
    public static void swipeLeft(View pager) {
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // Nine events: down at 90% of the width, then 10% and 20 ms further per step, up at 10%. A
        // 1000 px pager runs from x 900 to 100 over 160 ms.
        for (int i = 0; i <= 8; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 8 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, pager.getWidth() * (0.9f - i * 0.1f), y, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs the scroll and page change that the gesture posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the check holds: replies come from other threads. */
    public static void waitFor(BooleanSupplier check) {
        // A 30 s cap makes a reply that never comes fail the test instead of hanging it.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idling first delivers callbacks posted from network threads before the check reads
            // their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (check.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // A short sleep gives the network threads time without a busy loop.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Drags the list down by a finger from near its top, past the refresh threshold, and lets go. */
    public static void pullDown(PullToRefreshListView view) {
        drag(view, 1);
    }

    /** Drags the list up by a finger from near its bottom, past the refresh threshold, and lets go. */
    public static void pullUp(PullToRefreshListView view) {
        drag(view, -1);
    }

    private static void drag(PullToRefreshListView view, int direction) {
        // pending layout passes run first, so the list's rows are in place for the at-top/at-bottom checks
        shadowOf(Looper.getMainLooper()).idle();
        // 20 dp per move in pixels: at density 2 that is 40 px, 480 px over the 12 moves.
        float step = 20 * view.getResources().getDisplayMetrics().density;
        float x = view.getWidth() / 2f;
        // Pull-down starts a quarter of the way down and pull-up three quarters down, leaving room
        // to drag.
        float y = direction > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        long downTime = SystemClock.uptimeMillis();
        // One downTime for the whole gesture, so the view sees the events as one drag.
        touch(view, downTime, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 12; i++) {
            y += direction * step;
            touch(view, downTime, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(view, downTime, MotionEvent.ACTION_UP, x, y);
        // Lets the refresh listener and the work it posts run after the release.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(PullToRefreshListView view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
