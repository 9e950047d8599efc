/*
 * Handles the reply to a notify request. A successful response shows the server's message, closes
 * the popup if it is showing and finishes the activity. An unsuccessful response is ignored, and a
 * null response shows the passed message as a toast.
 */
package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

class NotifyResultCallback implements ResultCallback {
    final NotifyActivity activity;

    NotifyResultCallback(NotifyActivity notifyActivity) {
        activity = notifyActivity;
    }

    public void onResult(ApiResponse apiResponse, String message) {
        if (apiResponse != null) {
            if (apiResponse.isSuccess()) {
                Toast.makeText(activity, apiResponse.message, Toast.LENGTH_SHORT).show();
                if (activity.popWindow != null && activity.popWindow.isshow()) {
                    activity.popWindow.dismiss();
                }
                activity.finish();
                return;
            }
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
