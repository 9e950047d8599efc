/*
 * Handles the result of a request started from ProjectTaskAdapter. A successful response shows its
 * message and hides the given view, and a null response shows the error text. A response that is
 * present but not successful does nothing.
 */
package com.sylarix.sydx.adapter;

import android.view.View;
import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

class ToastResultCallback implements ResultCallback {

	final ProjectTaskAdapter adapter;
	private final View view;

	ToastResultCallback(ProjectTaskAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public void onResult(ApiResponse apiResponse, String error) {
		if (apiResponse != null) {
			if (apiResponse.isSuccess()) {
				Toast.makeText(adapter.context, apiResponse.message, Toast.LENGTH_SHORT).show();
				view.setVisibility(View.GONE);
			}
		} else {
			Toast.makeText(adapter.context, error, Toast.LENGTH_SHORT).show();
		}
	}

}
