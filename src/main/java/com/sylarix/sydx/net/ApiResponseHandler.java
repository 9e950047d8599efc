/*
 * Turns the HTTP client's JSON callbacks into a single ResultCallback call: a transport failure
 * gives a null response plus the request's error text, and a parsed reply gives the model plus its
 * message. After the first outcome the request reference is cleared, so any later success on the
 * same handler produces no result and later failures report a null reason.
 */
package com.sylarix.sydx.net;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class ApiResponseHandler extends JsonHttpResponseHandler {

    /**
     * When false, a reply whose status is not a success reaches the callback as a null model, the
     * same as a network failure; ApiRequest turns it on for IHttpCallback users.
     */
    protected boolean keepResultOnError = false;
    protected ApiRequest request;
    protected ResultCallback callback;

    public ApiResponseHandler(ApiRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
        // Registers this handler on the request, so getHandler, and through it HttpHelper, passes
        // this handler to the client.
        this.request.setHandler(this);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable e, String content) {
        super.onFailure(e, content);
        if (callback != null) {
            callback.onResult(null, request == null ? null : request.getErrorMessage(e, null));
        }
        request = null;
    }

    @Override
    public void onFailure(Throwable e, JSONObject errorResponse) {
        super.onFailure(e, errorResponse);
        if (callback != null) {
            callback.onResult(null, request == null ? null : request.getErrorMessage(e, errorResponse));
        }
        request = null;
    }

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        super.onSuccess(statusCode, response);
        ApiResponse model = null;

        if (request != null) {
            model = request.parseResponse(response);
            String failedReason = null;
            // Only a subclass parseResponse can return null; the base version always builds a
            // model.
            if (model == null) {
                failedReason = "JSONException";
            } else {
                // The message becomes failedReason in both branches, so on success it carries the
                // server's text as well.
                if (!model.isSuccess()) {
                    failedReason = model.message;
                    if (!keepResultOnError) {
                        model = null;
                    }
                } else {
                    failedReason = model.message;
                }
            }
            if (callback != null) {
                callback.onResult(model, failedReason);
            }
        }
        request = null;
    }
}
