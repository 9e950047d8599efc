/*
 * Handles the reply to a login request sent through the activity's xUtils HttpUtils. Both outcomes
 * hide the loading indicator. The login counts only when the status parsed from the body is "YES".
 * The session cookie is then copied from the client's cookie store into AppConfig.webCookie.
 */
package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sylarix.sydx.AppConfig;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

class TabMainLoginCallback extends RequestCallBack<String> {

    final TabMainActivity activity;

    TabMainLoginCallback(final TabMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final HttpException error, final String msg) {
        // A transport failure shows no message.
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(final ResponseInfo<String> info) {

        this.activity.hideLoading();

        final String status = activity.parseStatus(info.result);
        if ("YES".equals(status)) {

            Toast.makeText(this.activity, "登录成功", Toast.LENGTH_SHORT).show();

            final List<Cookie> cookies = ((DefaultHttpClient) this.activity.httpUtils
                    .getHttpClient()).getCookieStore().getCookies();

            // keep the session cookie of this login
            for (int i = cookies.size(); i > 0; i--) {

                // Scanning from the end, each jsessionid match overwrites the previous one, so the
                // match nearest index 0 wins. With jsessionid cookies at 0 and 2, index 2 is set
                // first and index 0 last. With no match, the earlier webCookie stays.
                final Cookie c = cookies.get(i - 1);
                if (c.getName().equalsIgnoreCase("jsessionid")) {
                    AppConfig.webCookie = c;
                }

            }

        } else {
            Toast.makeText(this.activity, "登录失败", Toast.LENGTH_SHORT).show();
        }

    }

}
