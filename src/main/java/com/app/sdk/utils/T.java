package com.app.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast shortcuts.
 */
public class T {

	/** Short toast; a null or empty message shows nothing. */
	public static void showST(Context context, String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		// Toast.makeText needs a thread with a Looper, normally the main thread.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
