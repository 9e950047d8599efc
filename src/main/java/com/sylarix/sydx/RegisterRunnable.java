/*
 * Starts push registration through the application's agent, with a RegisterFallbackCallback that
 * reaches the application through this runnable.
 */
package com.sylarix.sydx;

/**
 * 启动推送注册
 */
class RegisterRunnable implements Runnable {

	final SYApplication application;

	RegisterRunnable(SYApplication application) {
		this.application = application;
	}

	@Override
	public void run() {
		application.pushAgent.register(new RegisterFallbackCallback(this));

	}
}
