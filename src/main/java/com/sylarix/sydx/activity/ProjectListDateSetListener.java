/*
 * Receives the date chosen in the picker and writes it into the activity's shared calendar. It
 * then asks the activity to update whichever date field, start (0) or end (1), the click listener
 * recorded in dateFieldIndex.
 */
package com.sylarix.sydx.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ProjectListDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ProjectListActivity activity;

    ProjectListDateSetListener(ProjectListActivity projectListActivity) {
        activity = projectListActivity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month is 0-based, as DatePicker gives it.
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, month);
        activity.calendar.set(Calendar.DAY_OF_MONTH, day);
        activity.updateDate(activity.dateFieldIndex);
    }
}
