package com.sylarix.sydx.activity;

/**
 * Runnable that loads the teacher for key, for use on another thread or queue.
 */
class DeferredPageLoader implements Runnable {
    final AndroidJsBridge holder;
    private final String key;

    DeferredPageLoader(AndroidJsBridge bridge, String str) {
        holder = bridge;
        key = str;
    }

    public void run() {
        holder.activity.loadTeacher(key);
    }
}
