/*
 * Click handler for the start date. It sets dateFieldIndex to 0 so the shared date-set listener
 * fills the start field, then opens a picker preset to the activity's calendar date.
 */
package com.sylarix.sydx.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

class ProjectListStartDateListener implements OnClickListener {
    final ProjectListActivity activity;

    ProjectListStartDateListener(ProjectListActivity projectListActivity) {
        activity = projectListActivity;
    }

    public void onClick(View view) {
        activity.dateFieldIndex = 0;
        new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
