package com.sylarix.sydx.net;

import com.app.sdk.net.http.JsonHttpResponseHandler;
import com.app.sdk.net.http.RequestParams;
import com.sylarix.sydx.R;
import com.sylarix.sydx.SYApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A subclass supplies params and may override the method, cache mode and response parsing.
 * setCallback must be called before sending, or getHandler returns null.
 */
public abstract class ApiRequest {

    protected final String url;
    protected ApiResponseHandler handler;

    public ApiRequest(String url) {
        this.url = url;
    }


    protected int getRequestType() {
        // 默认使用 POST Method
        return 2;
    }

    /**
     * 重写此方法用来创建请求发送的参数。
     */
    protected abstract RequestParams getParams();

    /**
     * 可以实现此方法，进行自定义错误信息定义
     */
    protected String getErrorMessage(Throwable error, JSONObject errorResponse) {
        // Both branches give the same generic network message; the throwable only affects logging.
        String errorMsg;
        if (error == null) {
            errorMsg = SYApplication.getInstance().getString(R.string.error_network);
        } else {
            error.printStackTrace();
            errorMsg = SYApplication.getInstance().getString(R.string.error_network);
        }
        return errorMsg;
    }

    // 返回0时发送请求前清空cookie
    public int getCacheMode() {
        return 1;
    }

    /**
     * 重写此方法来转换返回的JSON数据
     */
    protected ApiResponse parseResponse(JSONObject json) {
        try {
            return new ApiResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getUrl() {
        return url;
    }

    public JsonHttpResponseHandler getHandler() {
        return handler;
    }

    /**
     * The first call creates the handler, which registers itself back on this request; later calls
     * only swap the callback.
     */
    public void setCallback(ResultCallback callback) {
        if (handler == null) {
            handler = new ApiResponseHandler(this, callback);
        } else {
            handler.setCallback(callback);
        }
    }

    @Deprecated
    public void setHandler(ApiResponseHandler handler) {
        this.handler = handler;
    }
}
