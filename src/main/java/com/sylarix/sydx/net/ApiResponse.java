/*
 * Holds the status and message fields of a server reply and decides whether that reply counts as a
 * success.
 */
package com.sylarix.sydx.net;

import android.text.TextUtils;

import org.json.JSONObject;

public class ApiResponse {

    /**
     * 返回状态码，大于0表成功
     */
    public final String status;

    /**
     * 错误描述
     */
    public final String message;

    public ApiResponse(JSONObject json) {
        status = json.optString("status");
        message = json.optString("message");
    }

    public boolean isSuccess() {
        // An empty status fails; a digits-only status succeeds when above zero (2 yes, 0 no);
        // anything else succeeds only if it equals 1, so -1 fails because the minus sign is not a
        // digit.
        return TextUtils.isEmpty(status) ? false : (TextUtils.isDigitsOnly(status) ? Integer.parseInt(status) > 0 : status.equals("1"));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("status = " + status).append(" ");
        builder.append("message = " + message).append(" ");
        return builder.toString();
    }
}
