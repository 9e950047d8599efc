package com.sylarix.sydx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.activity.APPLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        server = new CollegeServer(0);
        AppConfig.serverUrlRemote = server.url();
        AppConfig.serverUrlTertiary = server.url() + "t9/";
        AppConfig.loggedIn = false;
        AppConfig.currentUser = null;
        AppConfig.sessionCookie = null;
        AppConfig.webCookie = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Logs in as the user does: the account and password typed on the login screen, 登录 tapped.
     * Returns the intent of the main screen it opens.
     */
    public static Intent login(String account, String password) {
        final APPLoginActivity screen = Robolectric.buildActivity(APPLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.user_name_input)).setText(account);
        ((EditText) screen.findViewById(R.id.password_input)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Runs the main looper until the check holds: replies come from other threads. */
    public static void waitFor(BooleanSupplier check) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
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
        float step = 20 * view.getResources().getDisplayMetrics().density;
        float x = view.getWidth() / 2f;
        float y = direction > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        long downTime = SystemClock.uptimeMillis();
        touch(view, downTime, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 12; i++) {
            y += direction * step;
            touch(view, downTime, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(view, downTime, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(PullToRefreshListView view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
