/*
 * Click handler that dismisses the activity's popup window, checking first that it exists and is
 * currently shown, so a click with no popup open does nothing.
 */
package com.sylarix.sydx.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NotifyPopupDismissListener implements OnClickListener {
    final NotifyActivity activity;

    NotifyPopupDismissListener(NotifyActivity notifyActivity) {
        activity = notifyActivity;
    }

    public void onClick(View view) {
        if (activity.popWindow != null && activity.popWindow.isshow()) {
            activity.popWindow.dismiss();
        }
    }
}
