package com.sylarix.sydx.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

class NotifyCheckSubmitListener implements OnClickListener {
    final NotifyActivity activity;
    private final CheckBox firstCheckBox;
    private final CheckBox secondCheckBox;

    NotifyCheckSubmitListener(NotifyActivity notifyActivity, CheckBox checkBox, CheckBox checkBox2) {
        activity = notifyActivity;
        firstCheckBox = checkBox;
        secondCheckBox = checkBox2;
    }

    public void onClick(View view) {
        // A checked box is sent as "on" and an unchecked one as an empty string.
        String str = firstCheckBox.isChecked() ? "on" : "";
        String str2 = secondCheckBox.isChecked() ? "on" : "";
        activity.submitBacklog(activity.backlog.backlog_id, str, str2);
    }
}
