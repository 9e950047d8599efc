/*
 * Thread that prepares a Looper and then stays in its message loop; CrashHandler starts one while
 * handling a crash.
 */
package com.sylarix.sydx.util;

import android.os.Looper;

class LooperThread extends Thread {

    final CrashHandler crashHandler;

    LooperThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Looper.loop();
    }
}
