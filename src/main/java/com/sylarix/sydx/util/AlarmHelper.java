/*
 * Schedules and cancels a repeating AlarmManager start of a service, with each alarm identified by
 * its service class and action.
 */
package com.sylarix.sydx.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmHelper {

    /**
     * 启动一个重复的间隔服务，根据 action 过滤
     */
    public static void startRepeatingService(Context context, int seconds, Class serviceClass, String action) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, serviceClass);
        intent.setAction(action);
        // Request code 0 together with the component and the action identifies this PendingIntent,
        // so cancelService rebuilds the same intent to find it.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The first start is immediate and the interval is in milliseconds, e.g. 60 seconds gives
        // 60000; ELAPSED_REALTIME does not wake a sleeping device.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                seconds * 1000, pendingIntent);
    }

    /**
     * 取消启动服务
     */
    public static void cancelService(Context context, Class serviceClass, String action) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, serviceClass);
        intent.setAction(action);
        am.cancel(PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
