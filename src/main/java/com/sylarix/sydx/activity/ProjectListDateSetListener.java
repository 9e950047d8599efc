package com.sylarix.sydx.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ProjectListDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ProjectListActivity activity;

    ProjectListDateSetListener(ProjectListActivity projectListActivity) {
        activity = projectListActivity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The month is 0-based, as
        // DatePicker gives it.
        activity.calendar.set(1, year);
        activity.calendar.set(2, month);
        activity.calendar.set(5, day);
        // dateFieldIndex says which field gets the date: 0 for the start and 1 for the end.
        activity.updateDate(activity.dateFieldIndex);
    }
}
