/*
 * Base for one server call: a subclass supplies the parameters and may change the HTTP method, the
 * error text, the response parsing and the success payload. setCallback wraps the caller's
 * callback in an ApiResponseHandler, which registers itself back onto this request.
 * HttpHelper.sendRequest then reads the URL, the method code, the parameters and that handler, so
 * setCallback has to run before sending or the client gets a null handler.
 */
package com.sylarix.sydx.net;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.R;
import com.sylarix.sydx.SYApplication;

import org.json.JSONObject;

public abstract class ApiRequest {

    protected final String url;
    protected ApiResponseHandler handler;

    public ApiRequest(String url) {
        this.url = url;
    }


    /**
     * Method codes as HttpHelper.sendRequest reads them: 1 GET, 2 POST, 3 PUT, 4 DELETE; any other
     * value sends nothing.
     */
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
        // Both branches give the same localized network-error text, and errorResponse is not read,
        // so server detail only shows up if a subclass overrides this.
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
        // Any value other than 0 keeps the cookies already in the client's store.
        return 1;
    }

    /**
     * 重写此方法来转换返回的JSON数据
     */
    protected ApiResponse parseResponse(JSONObject json) {
        return new ApiResponse(json);
    }

    public String getUrl() {
        return url;
    }

    public JsonHttpResponseHandler getHandler() {
        return handler;
    }

    /**
     * The first call creates the handler, whose constructor stores itself into this.handler; later
     * calls only swap the callback on that same handler, so keepResultOnError keeps whatever value
     * it was last given.
     */
    public void setCallback(ResultCallback callback) {
        if (handler == null) {
            handler = new ApiResponseHandler(this, callback);
        } else {
            handler.setCallback(callback);
        }
    }

    /**
     * 以IHttpCallback接收结果：服务器回复成功时得到getResultData的数据，失败时得到"err:"+服务器信息，没有回复时onFailure。
     */
    public void setCallback(final IHttpCallback callback) {
        // A null response means no usable reply and goes to onFailure with code 0; any reply the
        // server did send goes to onSuccess with code 200, as either the success data or the
        // message after err:, e.g. status 0 with message bad arrives as err:bad.
        setCallback(new ResultCallback() {
            @Override
            public void onResult(ApiResponse response, String failedReason) {
                if (response == null) {
                    callback.onFailure(0, failedReason);
                } else if (response.isSuccess()) {
                    callback.onSuccess(200, getResultData(response));
                } else {
                    callback.onSuccess(200, "err:" + response.message);
                }
            }
        });
        // 服务器拒绝时保留回复，以区别于网络错误
        handler.keepResultOnError = true;
    }

    /**
     * 成功时交给IHttpCallback的数据，列表请求重写此方法返回列表
     */
    protected Object getResultData(ApiResponse response) {
        // Default success payload is the literal string OK.
        return "OK";
    }

    @Deprecated
    public void setHandler(ApiResponseHandler handler) {
        this.handler = handler;
    }
}
