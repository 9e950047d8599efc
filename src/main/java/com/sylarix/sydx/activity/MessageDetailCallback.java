/*
 * Handles the reply to a message-detail request: a successful response marks the activity's
 * message status as "1", a failed one changes nothing, and a null response shows the passed
 * message as a toast.
 */
package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

class MessageDetailCallback implements ResultCallback {
    final MessageDetailActivity activity;

    MessageDetailCallback(MessageDetailActivity messageDetailActivity) {
        activity = messageDetailActivity;
    }

    @Override
    public void onResult(ApiResponse apiResponse, String message) {
        if (apiResponse != null) {
            if (apiResponse.isSuccess()) {
                activity.message.msg_status = "1";
                return;
            }
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
