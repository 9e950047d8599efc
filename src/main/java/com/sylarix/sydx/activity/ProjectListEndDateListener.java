package com.sylarix.sydx.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

class ProjectListEndDateListener implements OnClickListener {
    final ProjectListActivity activity;

    ProjectListEndDateListener(ProjectListActivity projectListActivity) {
        activity = projectListActivity;
    }

    public void onClick(View view) {
        // Marks the end field. The dialog starts from the shared calendar, so it opens on the last
        // date picked for either field.
        activity.dateFieldIndex = 1;
        new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(1), activity.calendar.get(2), activity.calendar.get(5)).show();
    }
}
