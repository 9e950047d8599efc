/*
 * Lets the search box take focus on ordinary touches and drops its focus on ACTION_OUTSIDE events.
 * onTouch returns false, so the event still reaches the view's normal handling.
 */
package com.sylarix.sydx.fragment;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
	final MainTabTaskFragment fragment;

	SearchTouchListener(MainTabTaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			fragment.searchEditText.setFocusable(false);
			fragment.searchEditText.setFocusableInTouchMode(false);
			fragment.searchEditText.clearFocus();
		} else {
			fragment.searchEditText.setFocusable(true);
			fragment.searchEditText.setFocusableInTouchMode(true);
			fragment.searchEditText.requestFocus();
		}
		return false;
	}
}
