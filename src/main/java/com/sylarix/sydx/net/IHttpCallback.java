/*
 * Receives the outcome of one request; onProxyNotFound reports a third outcome besides success and
 * failure.
 */
package com.sylarix.sydx.net;

/**
 * 网络请求结果回调：onSuccess的data为"OK"、"err:"+服务器信息，或列表请求的列表；没有回复时调用onFailure。
 */
public interface IHttpCallback {

    void onSuccess(int statusCode, Object data);

    void onFailure(int statusCode, String error);

    void onProxyNotFound(int statusCode, String error);
}
