/*
 * Registration callback that registers again on failure, limited by a count kept on the
 * application, and stores the device token on success.
 */
package com.sylarix.sydx;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

/** 重新注册回调处理 */
class RetryRegisterCallback implements IUmengRegisterCallback {

	final SYApplication application;

	RetryRegisterCallback(SYApplication application) {
		this.application = application;
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
		// The count rises before the test, so starting from 0 the ninth failure makes it 9 and
		// retries at once, while the tenth makes it 10 and stops.
		application.registerRetryCount++;
		if (application.registerRetryCount < 10) {
			application.registerPush();
		}
		Log.e("sydx_push", errorCode + "注册失败" + errorMessage);
	}

	@Override
	public void onSuccess(String deviceToken) {
		Log.e("sydx_push", deviceToken + "注册成功");
		if (deviceToken != null) {
			SYApplication.pushToken = deviceToken;
		} else {
			SYApplication.pushToken = application.pushAgent
					.getRegistrationId();
		}
	}
}
