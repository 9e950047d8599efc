/*
 * Click handler that rejects the activity's current backlog, passing the edit field's text at
 * click time as the comment; an empty field sends an empty string.
 */
package com.sylarix.sydx.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

class NotifyCommentSubmitListener implements OnClickListener {
    final NotifyActivity activity;
    private final EditText commentEdit;

    NotifyCommentSubmitListener(NotifyActivity notifyActivity, EditText editText) {
        activity = notifyActivity;
        commentEdit = editText;
    }

    public void onClick(View view) {
        activity.rejectBacklog(activity.backlog.backlog_id, commentEdit.getText().toString());
    }
}
