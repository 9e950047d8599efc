package com.app.sdk.net.http;

import android.content.Context;
import android.os.Message;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * 同步网络访问的客户端
 */
public abstract class SyncHttpClient extends AsyncHttpClient {

    protected String result;
    int responseCode;

    /**
     * Delivers each message by calling handleMessage directly instead of posting it, so the
     * callbacks run on the thread that made the request.
     */
    protected AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onFailure(Throwable error, String content) {
            // The text returned for a failed request comes from the subclass through
            // onRequestFailed.
            result = onRequestFailed(error, content);
        }

        @Override
        public void onSuccess(String content) {
            result = content;
        }

        @Override
        protected void sendMessage(Message msg) {
            handleMessage(msg);
        }

        @Override
        void sendResponseMessage(HttpResponse response) {
            // The status code is stored before the superclass handles the response, so
            // getResponseCode reflects the latest request.
            responseCode = response.getStatusLine().getStatusCode();
            super.sendResponseMessage(response);
        }
    };

    /**
     * 请求失败时的回调方法，用类似于{@link AsyncHttpResponseHandler#onFailure}
     */
    public abstract String onRequestFailed(Throwable error, String content);

    /**
     * Returns whatever the shared handler left in result; requests on one instance share result
     * and responseCode.
     */
    public String delete(String url) {
        delete(url, null, responseHandler);
        return result;
    }

    public String delete(String url, RequestParams params) {
        delete(url, params, responseHandler);
        return result;
    }

    public void delete(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        delete(url, responseHandler);
    }

    public String get(String url) {
        get(url, null, responseHandler);
        return result;
    }

    public String get(String url, RequestParams params) {
        get(url, params, responseHandler);
        return result;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String post(String url) {
        post(url, null, responseHandler);
        return result;
    }

    public String post(String url, RequestParams params) {
        post(url, params, responseHandler);
        return result;
    }

    public String put(String url) {
        put(url, null, responseHandler);
        return result;
    }

    public String put(String url, RequestParams params) {
        put(url, params, responseHandler);
        return result;
    }

    protected void sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, AsyncHttpResponseHandler responseHandler,
                               Context context) {
        if (contentType != null) {
            uriRequest.addHeader("Content-Type", contentType);
        }
        // run() executes on the calling thread rather than being submitted, which is what makes
        // the String-returning wrappers block until a result is set.
        new AsyncHttpRequest(client, httpContext, uriRequest, responseHandler).run();
    }
}
