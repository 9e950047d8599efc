/*
 * Keeps one shared AsyncHttpClient for the app and sends ApiRequest objects through it, taking the
 * method from the request's type code and resolving relative URLs against the configured server
 * address. Cookies live in a PersistentCookieStore set by initCookieStore. clearCookies and
 * getCookieStore read that store back from the client's HTTP context, so initCookieStore needs to
 * run first.
 */
package com.sylarix.sydx.net;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.AppConfig;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;

public class HttpHelper {

    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Anything not starting with http, an empty string included, is treated as a path: when logged
     * in it becomes serverUrlPrimary + "/" + path, otherwise serverUrlRemote + path with no slash
     * added, e.g. login is appended directly to serverUrlRemote.
     */
    private static String buildUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            url = AppConfig.loggedIn ? AppConfig.serverUrlPrimary + "/" + url : AppConfig.serverUrlRemote + url;
        }
        return url;
    }

    public static void clearCookies() {
        PersistentCookieStore cookieStore = (PersistentCookieStore) client.getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
        cookieStore.clear();
    }

    public static void initCookieStore(Context context) {
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        client.setCookieStore(cookieStore);
    }

    /**
     * 使用此方法发送网络请求
     */
    public static void sendRequest (final ApiRequest request) {
        // Cache mode 0 empties the cookie store before this request goes out.
        if (request.getCacheMode() == 0) {
            clearCookies();
        }

        switch (request.getRequestType()) {
        case 1:
            RequestParams params = request.getParams();
            client.get(buildUrl(request.getUrl()), params, request.getHandler());
            break;
        case 2:
            client.post(buildUrl(request.getUrl()), request.getParams(), request.getHandler());
            break;
        case 3:
            client.put(buildUrl(request.getUrl()), request.getParams(), request.getHandler());
            break;
        case 4:
            // DELETE sends request.getUrl() as given, without buildUrl, and takes no parameters.
            client.delete(request.getUrl(), request.getHandler());
            break;
        // An unknown type code sends nothing, and the handler is never called.
        default:
            break;
        }
    }

    /**
     * 同 sendRequest
     */
    public static void execute(ApiRequest request) {
        sendRequest(request);
    }

    public static CookieStore getCookieStore() {
        return (PersistentCookieStore) client.getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
    }
}
