/*
 * Writes a date picked in the dialog into MainTabTaskFragment's calendar and calls
 * setDateAndReload with the fragment's dateTarget. Picks made while pending is true are ignored.
 * Setting pending first keeps later picks out until a finished load, such as
 * ConfirmListCallback's, clears it.
 */
package com.sylarix.sydx.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final MainTabTaskFragment fragment;

	DateSetListener(MainTabTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		if (!fragment.pending) {
			fragment.pending = true;
			// The month is 0-based, as the picker gives it.
			fragment.calendar.set(Calendar.YEAR, year);
			fragment.calendar.set(Calendar.MONTH, monthOfYear);
			fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			fragment.setDateAndReload(fragment.dateTarget);
		}
	}
}
