/*
 * Holds a SimpleWebView reference given at construction and nothing else.
 */
package com.sylarix.sydx.activity;

final class SimpleWebViewHolder {

    final SimpleWebView webView;

    SimpleWebViewHolder(final SimpleWebView webView) {
        super();
        this.webView = webView;
    }

}
