/*
 * Robolectric tests of SimpleWebView and of three ways it gets opened: a push notification click,
 * the home school tile and a direct "url" extra. open checks that each started intent really
 * targets SimpleWebView before building it, and web returns its WebView so a test can read the
 * last URL it loaded. Cookies are checked through CookieManager against the session values that
 * login leaves in AppConfig.
 */
package com.sylarix.sydx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.sylarix.sydx.activity.APPLoginActivity;
import com.sylarix.sydx.activity.SimpleWebView;
import com.sylarix.sydx.activity.TabMainActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;

public class WebViewTest extends AppTestBase {

    private static SimpleWebView open(Intent intent) {
        // This fails at once if the intent would start some other screen, instead of building
        // SimpleWebView from it regardless.
        assertEquals(SimpleWebView.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SimpleWebView.class, intent).setup().get();
    }

    private static WebView web(SimpleWebView page) {
        return (WebView) page.findViewById(R.id.webView);
    }

    private static SimpleWebView openUrl(String url) {
        return open(new Intent(SYApplication.getInstance(), SimpleWebView.class).putExtra("url", url));
    }

    @Test
    public void pushClickOpensTheUrlAtOnceOrAfterLaunchingTheApp() {
        SYApplication app = SYApplication.getInstance();
        // The handler comes from the push SDK instance the app set up, so launchApp runs the app's
        // own click handling.
        UmengNotificationClickHandler clicks = PushAgent.getInstance(app).getNotificationClickHandler();
        UMessage msg = new UMessage();
        msg.url = server.url() + "notice/view.do?id=13";

        // not running: the app is launched, the page opens 4 s later
        clicks.launchApp(app, msg);
        assertEquals(APPLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Only the login screen starts at first; null here shows that the web page is not started
        // yet.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Moving the main looper on by 4000 ms runs the page's delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(msg.url, shadowOf(web(open(shadowOf(app).getNextStartedActivity()))).getLastLoadedUrl());

        // running: at once
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A task with TabMainActivity as both top and base makes the app look already running to
        // ActivityManager.
        task.topActivity = task.baseActivity = new ComponentName(app, TabMainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // This time the page is the next started activity with no looper advance, so it opened at
        // once.
        clicks.launchApp(app, msg);
        assertEquals(msg.url, shadowOf(web(open(shadowOf(app).getNextStartedActivity()))).getLastLoadedUrl());
    }

    @Test
    public void homeTileOpensTheOaWorkflowIndexWithTheOaSession() {
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class, login("zhangwei", "123456")).setup().get();
        // The tile's page needs the OA session, so the test waits for its cookie first.
        waitFor(() -> AppConfig.webCookie != null);
        main.findViewById(R.id.school_layout).performClick();
        WebView web = web(open(shadowOf(main).getNextStartedActivity()));
        String index = server.url() + "t9/t9/mobile/workflow/act/T9PdaWorkflowIndexAct/index.act";
        assertEquals(index, shadowOf(web).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(index);
        // The cookie text is passed as the assertion message, so a failure shows what was actually
        // set.
        assertTrue(cookie, cookie.contains("JSESSIONID=" + AppConfig.webCookie.getValue()));
    }

    @Test
    public void sessionCookieGoesOnlyToItsHostAndBackWalksThePageHistory() {
        login("zhangwei", "123456");
        String url = server.url() + "notice/view.do?id=13";
        SimpleWebView page = openUrl(url);
        // A page on the server's host gets the app's session cookie, sessionCookie, which differs
        // from the OA one.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("JSESSIONID=" + AppConfig.sessionCookie.getValue()));
        openUrl("http://example.com/notice.html");
        // A page on any other host gets no cookie at all.
        assertNull(CookieManager.getInstance().getCookie("http://example.com/notice.html"));

        // a link is followed in the page; back returns to the first page, then leaves
        WebView web = web(page);
        // History entries are pushed by hand: the first page, then whatever the client loaded for
        // the followed link.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "notice/view.do?id=5");
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        back(page);
        assertFalse(page.isFinishing());
        assertEquals(url, web.getOriginalUrl());
        back(page);
        assertTrue(page.isFinishing());
    }

    /**
     * A back press is sent as a down event followed by an up event, the way a device key arrives.
     */
    private static void back(SimpleWebView page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
