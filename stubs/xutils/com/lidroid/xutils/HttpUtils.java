/*
 * For GET, this stub appends the form fields of RequestParams to the URL's query string, while
 * xUtils puts only query-string parameters into a GET's URL and does not send body parameters with
 * a GET.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for xUtils' HttpUtils: sends the request with httpclient's DefaultHttpClient, whose
 * cookie store keeps the cookies, on a background thread and hands the body as a String to the
 * callback on the main thread.
 */
public class HttpUtils {

    private final DefaultHttpClient httpClient = new DefaultHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public <T> void send(final HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpUriRequest request;
                    if (method == HttpMethod.POST) {
                        HttpPost post = new HttpPost(url);
                        if (params != null) {
                            post.setEntity(new UrlEncodedFormEntity(params.getBodyParams(), "UTF-8"));
                        }
                        request = post;
                    } else {
                        URIBuilder builder = new URIBuilder(url);
                        if (params != null) {
                            builder.addParameters(params.getBodyParams());
                        }
                        request = new HttpGet(builder.build());
                    }
                    HttpResponse response;
                    String body;
                    synchronized (httpClient) {
                        response = httpClient.execute(request);
                        body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
                    }
                    int code = response.getStatusLine().getStatusCode();
                    if (code >= 300) {
                        fail(callBack, new HttpException(code + " " + response.getStatusLine().getReasonPhrase()));
                        return;
                    }
                    final ResponseInfo<T> info = new ResponseInfo<T>((T) body);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, new HttpException(e.toString()));
                }
            }
        }.start();
    }

    private void fail(final RequestCallBack<?> callBack, final HttpException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
