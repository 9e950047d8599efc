package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

class NotifyFinishCallback implements ResultCallback {
    final NotifyActivity activity;

    NotifyFinishCallback(NotifyActivity notifyActivity) {
        activity = notifyActivity;
    }

    public void onResult(ApiResponse apiResponse, String message) {
        if (apiResponse != null) {
            // On success, shows the message, closes the popup and leaves the screen. A failure
            // response is ignored. A null response shows message.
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
