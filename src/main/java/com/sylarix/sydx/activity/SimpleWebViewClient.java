package com.sylarix.sydx.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client that keeps navigation inside the given WebView.
 */
class SimpleWebViewClient extends WebViewClient {

    final SimpleWebView webView;

    SimpleWebViewClient(final SimpleWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // The URL is loaded here, so true tells the WebView not to load it a second time.
        view.loadUrl(url);
        return true;
    }

}
