/*
 * Click handler that closes the activity's popup window if it exists and is showing; otherwise the
 * click does nothing.
 */
package com.sylarix.sydx.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NotifyPopupCloseListener implements OnClickListener {
    final NotifyActivity activity;

    NotifyPopupCloseListener(NotifyActivity notifyActivity) {
        activity = notifyActivity;
    }

    public void onClick(View view) {
        if (activity.popWindow != null && activity.popWindow.isshow()) {
            activity.popWindow.dismiss();
        }
    }
}
