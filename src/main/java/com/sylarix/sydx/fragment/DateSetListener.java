package com.sylarix.sydx.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final MainTabTaskFragment fragment;

	DateSetListener(MainTabTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// While a load is pending, further date picks are ignored. ConfirmListCallback clears the
		// flag.
		if (!fragment.pending) {
			fragment.pending = true;
			// Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the month is 0-based,
			// as the picker gives it.
			fragment.calendar.set(1, year);
			fragment.calendar.set(2, monthOfYear);
			fragment.calendar.set(5, dayOfMonth);
			fragment.setDateAndReload(fragment.dateTarget);
		}
	}
}
