package com.sylarix.sydx.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

class ProjectListStartDateListener implements OnClickListener {
    final ProjectListActivity activity;

    ProjectListStartDateListener(ProjectListActivity projectListActivity) {
        activity = projectListActivity;
    }

    public void onClick(View view) {
        // Marks the start field for ProjectListDateSetListener. The dialog opens on the last date
        // picked, shared with the end field.
        activity.dateFieldIndex = 0;
        new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(1), activity.calendar.get(2), activity.calendar.get(5)).show();
    }
}
