/*
 * Runs SYApplication.registerPush on its own thread, so onCreate does not wait for the
 * registration call.
 */
package com.sylarix.sydx;

/**
 * Thread for register.
 */
class RegisterThread extends Thread {

	final SYApplication application;

	RegisterThread(SYApplication application) {
		this.application = application;
	}

	@Override
	public void run() {
		application.registerPush();
	}
}
