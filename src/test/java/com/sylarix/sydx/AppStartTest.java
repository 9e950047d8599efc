package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.sydx.activity.APPLoginActivity;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.util.CrashHandler;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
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
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(HttpHelper.getCookieStore() instanceof PersistentCookieStore);
        assertFalse(TextUtils.isEmpty(SYApplication.deviceId));
        assertEquals(SYApplication.deviceId, PreferenceManager.getDefaultSharedPreferences(app).getString("IMEI", null));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_login_account", "zhangwei")
                .putString("key_login_password", "123456").putInt("key_login_saved", 1).commit();
        TextView[] screen = loginScreen();
        assertEquals("zhangwei", screen[0].getText().toString());
        assertEquals("123456", screen[1].getText().toString());
    }

    @Test
    public void savedPasswordStaysOutUnlessRemembered() {
        PreferenceManager.getDefaultSharedPreferences(SYApplication.getInstance()).edit().putString("key_login_account", "zhangwei")
                .putString("key_login_password", "123456").putInt("key_login_saved", 0).commit();
        TextView[] screen = loginScreen();
        assertEquals("zhangwei", screen[0].getText().toString());
        assertEquals("", screen[1].getText().toString());
    }

    private TextView[] loginScreen() {
        final APPLoginActivity activity = Robolectric.buildActivity(APPLoginActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.logo_view).getVisibility() == View.GONE);
        return new TextView[] {activity.findViewById(R.id.user_name_input), activity.findViewById(R.id.password_input)};
    }

    @Test
    public void failedPushRegistrationIsTriedAgainUpToTenTimes() {
        final SYApplication app = SYApplication.getInstance();
        waitFor(() -> !TextUtils.isEmpty(app.getPushToken()));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SYApplication.pushToken = null;
        app.registerRetryCount = 0;

        app.registerPush();

        assertEquals(10, app.registerRetryCount);
        assertNull(SYApplication.pushToken);
    }

    @Test
    public void loadingDialogShowsItsTextUntilHidden() {
        APPLoginActivity activity = Robolectric.buildActivity(APPLoginActivity.class).setup().get();
        activity.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("加载中…", ((TextView) dialog.findViewById(R.id.hint_text)).getText().toString());
        activity.hideLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void crashWritesALogAndHandsOnToTheDefaultHandler() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        CrashHandler.getInstance().init(SYApplication.getInstance());
        RuntimeException crash = new IllegalStateException("课程表崩溃");

        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        File[] logs = new File(Environment.getExternalStorageDirectory(), "示例学院Crash日志").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("CRS_"));
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("[versionName, 1.0]"));
        assertTrue(log.contains("java.lang.IllegalStateException: 课程表崩溃"));
    }
}
