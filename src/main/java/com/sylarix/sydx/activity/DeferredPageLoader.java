/*
 * Runnable that, when run, asks the bridge's activity to load the teacher whose id was given at
 * construction.
 */
package com.sylarix.sydx.activity;

class DeferredPageLoader implements Runnable {
    final AndroidJsBridge holder;
    private final String key;

    DeferredPageLoader(AndroidJsBridge bridge, String teacherId) {
        holder = bridge;
        key = teacherId;
    }

    public void run() {
        holder.activity.loadTeacher(key);
    }
}
