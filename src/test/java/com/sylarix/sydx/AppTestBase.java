package com.sylarix.sydx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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

    /** Runs the main looper until the check holds: replies come from other threads. */
    public static void waitFor(BooleanSupplier check) {
        long end = System.currentTimeMillis() + 15000;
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
}
