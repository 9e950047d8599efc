/*
 * Click handler that reads two check boxes and submits the activity's current backlog with them.
 * Each checked box sends "on" and each unchecked box sends an empty string.
 */
package com.sylarix.sydx.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

class NotifyCheckSubmitListener implements OnClickListener {
    final NotifyActivity activity;
    private final CheckBox topCheckBox;
    private final CheckBox mailRemindCheckBox;

    NotifyCheckSubmitListener(NotifyActivity notifyActivity, CheckBox topBox, CheckBox mailRemindBox) {
        activity = notifyActivity;
        topCheckBox = topBox;
        mailRemindCheckBox = mailRemindBox;
    }

    public void onClick(View view) {
        // The boxes are read at click time, so the values sent are their state when the button is
        // pressed.
        String top = topCheckBox.isChecked() ? "on" : "";
        String mailRemind = mailRemindCheckBox.isChecked() ? "on" : "";
        activity.submitBacklog(activity.backlog.backlog_id, top, mailRemind);
    }
}
