/*
 * Click handler for the end date. It sets dateFieldIndex to 1 so the shared date-set listener
 * fills the end field, then opens a picker preset to the activity's calendar date.
 */
package com.sylarix.sydx.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

class ProjectListEndDateListener implements OnClickListener {
    final ProjectListActivity activity;

    ProjectListEndDateListener(ProjectListActivity projectListActivity) {
        activity = projectListActivity;
    }

    public void onClick(View view) {
        activity.dateFieldIndex = 1;
        new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
