/*
 * Receives the result of the polling message request. When the result has non-empty content, it
 * asks the owning service, reached through the thread, to post a new-message notification.
 */
package com.sylarix.sydx.services;

import android.text.TextUtils;
import android.util.Log;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.MessageResponse;

class PollingResultCallback
implements ResultCallback {
    final PollingThread thread;

    PollingResultCallback(PollingThread pollingThread) {
        this.thread = pollingThread;
    }

    @Override
    public void onResult(ApiResponse apiResponse, String message) {
        // A non-null response with null or empty content does nothing, and only a null response is
        // logged.
        boolean flag = apiResponse != null;
        if (flag) {
            MessageResponse messageResponse = (MessageResponse)apiResponse;
            flag = TextUtils.isEmpty(messageResponse.content);
            if (!flag) {
                this.thread.service.showNewMessageNotification(messageResponse.content);
            }
        } else {
            // Concatenating with an empty string turns a null message into the text "null", so
            // Log.i always gets a string.
            Log.i("devlog", "" + message);
        }
    }
}
