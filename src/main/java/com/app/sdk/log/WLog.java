/*
 * Logs errors tagged with a class's simple name; a null message is logged as "null".
 */
package com.app.sdk.log;

import android.util.Log;

/**
 * 日志工具：以类名为标签
 */
public class WLog {

	public static void e(Class<?> tag, String msg) {
		Log.e(tag.getSimpleName(), String.valueOf(msg));
	}
}
