/*
 * Robolectric tests of application startup. They cover what the app sets up on launch, push
 * registration retries with no network, and the crash handler's log file and hand-off to the
 * earlier default handler.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.sydx.activity.APPLoginActivity;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.util.CrashHandler;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppStartTest extends AppTestBase {

    @Test
    public void startSetsUpTheAppAndTheLoginScreenShowsTheSavedAccount() {
        final SYApplication app = SYApplication.getInstance();
        // push registration runs on RegisterThread and keeps the token the push service made
        waitFor(() -> !TextUtils.isEmpty(app.getPushToken()));
        assertEquals(PushAgent.getInstance(app).getRegistrationId(), app.getPushToken());
        // Startup must also install the crash handler as the default handler, start the image
        // loader and give HttpHelper a persistent cookie store. It must also store the device id
        // in default preferences under "IMEI".
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(HttpHelper.getCookieStore() instanceof PersistentCookieStore);
        assertFalse(TextUtils.isEmpty(SYApplication.deviceId));
        assertEquals(SYApplication.deviceId, PreferenceManager.getDefaultSharedPreferences(app).getString("IMEI", null));

        // commit writes synchronously, so the saved account is in place before the login screen is
        // built and reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_login_account", "zhangwei").commit();
        final APPLoginActivity activity = Robolectric.buildActivity(APPLoginActivity.class).setup().get();
        // The name field is checked only after the logo view has gone.
        waitFor(() -> activity.findViewById(R.id.logo_view).getVisibility() == View.GONE);
        assertEquals("zhangwei", text(activity, R.id.user_name_input));
    }

    @Test
    public void failedPushRegistrationIsTriedAgainUpToTenTimes() {
        final SYApplication app = SYApplication.getInstance();
        // Waiting for the startup registration first keeps it from setting the token while the
        // retry run is being measured.
        waitFor(() -> !TextUtils.isEmpty(app.getPushToken()));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and both the token and the count cleared, every attempt fails.
        // The assertions right after the call expect registerPush to have made all ten attempts
        // before it returns.
        shadowOf(cm).setActiveNetworkInfo(null);
        SYApplication.pushToken = null;
        app.registerRetryCount = 0;

        app.registerPush();

        assertEquals(10, app.registerRetryCount);
        assertNull(SYApplication.pushToken);
    }

    @Test
    public void crashWritesALogAndHandsOnToTheDefaultHandler() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Throwable[] handedOn = new Throwable[1];
        // The capturing handler is installed before init, as the default that CrashHandler is
        // expected to pass the crash on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        CrashHandler.getInstance().init(SYApplication.getInstance());
        RuntimeException crash = new IllegalStateException("课程表崩溃");

        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        // Exactly one log file must exist in the crash folder on external storage. It must be
        // named with the CRS_ prefix and hold both the version name pair and the exception line.
        File[] logs = new File(Environment.getExternalStorageDirectory(), "示例学院Crash日志").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("CRS_"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("[versionName, 1.0]"));
        assertTrue(log.contains("java.lang.IllegalStateException: 课程表崩溃"));
    }
}
