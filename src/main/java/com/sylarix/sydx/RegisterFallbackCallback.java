/*
 * Receives the result of a registration started by RegisterRunnable. A non-null token is stored in
 * SYApplication.pushToken and cancels pending posts of the application's registerRetryTask,
 * matched by object identity. A null token falls back to the agent's registration id without
 * cancelling anything, and a failure is only logged.
 */
package com.sylarix.sydx;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

/** 推送注册回调，成功后取消待执行的注册任务 */
class RegisterFallbackCallback implements IUmengRegisterCallback {

	final RegisterRunnable registerRunnable;

	RegisterFallbackCallback(RegisterRunnable registerRunnable) {
		this.registerRunnable = registerRunnable;
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
		Log.e("sydx_push", errorCode + "注册失败" + errorMessage);
	}

	@Override
	public void onSuccess(String deviceToken) {
		Log.e("sydx_push", deviceToken + "注册成功");
		if (deviceToken != null) {
			SYApplication.pushToken = deviceToken;
			registerRunnable.application.handler
					.removeCallbacks(registerRunnable.application.registerRetryTask);
		} else {
			SYApplication.pushToken = registerRunnable.application.pushAgent
					.getRegistrationId();
		}
	}
}
