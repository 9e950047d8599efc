/*
 * Reruns the confirm-list search on MainTabTaskFragment whenever the search text changes.
 * pageNumber is reset to 1 first, and the search text, currentType and the two date check boxes'
 * labels go into loadConfirmList.
 */
package com.sylarix.sydx.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final MainTabTaskFragment fragment;

	SearchTextWatcher(MainTabTaskFragment fragment) {
		this.fragment = fragment;
	}

	public void afterTextChanged(Editable editable) {
		fragment.pageNumber = 1;
		fragment.loadConfirmList(fragment.searchEditText.getText()
				.toString(), fragment.currentType,
				fragment.startDateCheckBox.getText().toString(),
				fragment.endDateCheckBox.getText().toString(),
				fragment.pageNumber, fragment.pageSize);
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
