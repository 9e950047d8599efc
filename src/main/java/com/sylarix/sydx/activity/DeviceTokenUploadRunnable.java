package com.sylarix.sydx.activity;

import android.text.TextUtils;

import com.sylarix.sydx.SYApplication;

/**
 * Startup task that waits for a push token before saving it as the user's device token.
 */
class DeviceTokenUploadRunnable implements Runnable {

    final APPLoginActivity activity;

    DeviceTokenUploadRunnable(final APPLoginActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * This polls once a second with no limit until a token appears. The retry reposts
     * activity.startupTask, not this object.
     */
    @Override
    public void run() {
        // The token is read twice; both reads must return a non-empty value for saveDeviceToken to
        // receive it.
        if (!TextUtils.isEmpty(SYApplication.getInstance().getPushToken())) {
            // currentUser must be set before this runs, because its user_id is what the token is
            // saved under.
            activity.saveDeviceToken(activity.currentUser.user_id, SYApplication.getInstance()
                    .getPushToken());
        } else {
            // token not ready yet, check again in a second
            activity.uiHandler.postDelayed(activity.startupTask, 1000);
        }
    }

}
