/*
 * Shows a web page in a WebView with JavaScript and zoom turned on, choosing the URL and a cookie
 * before loading it. A URL passed as the "url" extra is opened as given, and the app's session
 * cookie is added only when its domain covers that URL's host. Without that extra, the workflow
 * index page is opened on one of two server roots picked by AppConfig.loggedIn, with the web
 * cookie set for it. The back key steps back through the page history before leaving the activity.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sylarix.sydx.AppConfig;
import com.sylarix.sydx.R;

import org.apache.http.cookie.Cookie;

import java.util.Locale;

public class SimpleWebView extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews() {
        webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        // Pages are always fetched from the network and never from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new SimpleWebViewClient(this));
    }

    @Override
    protected void initData() {
        // createInstance must run before CookieSyncManager.getInstance(), which both sync calls
        // below depend on.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // The given URL is used only when the extras exist and the "url" value is non-empty.
        if (this.getIntent() != null && this.getIntent().getExtras() != null
                && !TextUtils.isEmpty(this.getIntent().getExtras().getString("url"))) {
            url = this.getIntent().getExtras().getString("url");
            Log.e("SimpleWebView", url);
            Cookie appCookie = AppConfig.sessionCookie;
            if (appCookie != null && hostMatchesDomain(url, appCookie.getDomain())) {
                // Builds a cookie string in the form name=value; domain=... for the cookie manager
                // to store against the URL.
                String appCookieString = new StringBuilder(String.valueOf(appCookie.getName()))
                        .append("=").append(appCookie.getValue()).append("; domain=").append(appCookie.getDomain()).toString();
                cookieManager.setCookie(url, appCookieString);
                CookieSyncManager.getInstance().sync();
            }
        } else {
            // No URL passed in: open the workflow index page
            Log.e("SimpleWebView", "空url");
            webView.addJavascriptInterface(new SimpleWebViewHolder(this),
                    "demo");
            if (AppConfig.loggedIn) {
                url = AppConfig.serverUrlSecondary + "t9/mobile/workflow/act/T9PdaWorkflowIndexAct/index.act";
            } else {
                url = AppConfig.serverUrlTertiary + "t9/mobile/workflow/act/T9PdaWorkflowIndexAct/index.act";
            }
            Cookie oaCookie = AppConfig.webCookie;
            if (oaCookie != null) {
                String oaCookieString = new StringBuilder(String.valueOf(oaCookie.getName()))
                        .append("=").append(oaCookie.getValue())
                        .append("; domain=").append(oaCookie.getDomain())
                        .toString();
                cookieManager.setCookie(url, oaCookieString);
                CookieSyncManager.getInstance().sync();
            }
        }

        Log.e("url ==== ", url);
        webView.loadUrl(url);
    }

    /**
     * Tells whether a cookie domain covers the URL's host, ignoring case and a leading dot. For
     * the domain ".example.edu", the host "oa.example.edu" matches through the dot suffix and
     * "example.edu" matches exactly, while "myexample.edu" does not, because the suffix must start
     * with a dot. Null inputs, a URL with no host, or a domain that is empty once the dot is
     * removed all give false.
     */
    private static boolean hostMatchesDomain(String pageUrl, String domain) {
        if (domain == null || pageUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        // Locale.US keeps the lowercasing the same whatever the device language is.
        host = host.toLowerCase(Locale.US);
        String cookieDomain = domain.toLowerCase(Locale.US);
        if (cookieDomain.startsWith(".")) {
            cookieDomain = cookieDomain.substring(1);
        }
        if (cookieDomain.length() == 0) {
            return false;
        }
        return host.equals(cookieDomain) || host.endsWith("." + cookieDomain);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_simple_webview);
        initPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the page history has an earlier page; otherwise the key
        // goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
