/*
 * Started service that polls for new messages. onCreate prepares one Notification and the
 * NotificationManager. Each onStart launches a PollingThread that sends a single message request,
 * and its callback calls showNewMessageNotification with the response content. onBind returns
 * null, so the service can be started but not bound.
 */
package com.sylarix.sydx.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.sylarix.sydx.activity.MessageListActivity;

public class PollingService
extends Service {
    private Notification notification;
    private NotificationManager notificationManager;

    /**
     * Must run before showNewMessageNotification, which reuses both fields. The icon, ticker,
     * default sound and auto-cancel flag set here carry over into every later rebuild.
     */
    private void initNotification() {
        this.notificationManager = (NotificationManager)this.getSystemService("notification");
        this.notification = new Notification();
        this.notification.icon = 2130837550;
        this.notification.tickerText = "New Message";
        // default sound
        this.notification.defaults |= Notification.DEFAULT_SOUND;
        // auto cancel on click
        this.notification.flags = Notification.FLAG_AUTO_CANCEL;
    }

    /**
     * Stamps the current time, builds a PendingIntent that opens MessageListActivity, and rebuilds
     * the stored notification through recoverBuilder. The rebuild keeps the base settings and adds
     * a resource title and a text that embeds the given string between two fixed pieces. The
     * result is kept for the next call.
     */
    final void showNewMessageNotification(String count) {
        this.notification.when = System.currentTimeMillis();
        Intent intent = new Intent(this, MessageListActivity.class);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        String title = this.getResources().getString(2131230726);
        String dialogText = "\u60a8\u6536\u5230" + count + "\u6761\u65b0\u7684\u6d88\u606f\uff01\u8bf7\u70b9\u51fb\u67e5\u770b\uff01";
        this.notification = Notification.Builder.recoverBuilder(this, this.notification).setContentTitle(title).setContentText(dialogText)
                .setContentIntent(pendingIntent).build();
        // Posting with the fixed id 0 replaces any earlier message notification instead of
        // stacking a new one.
        this.notificationManager.notify(0, this.notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.i("PollingService", "called onCreate()");
        this.initNotification();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.i("PollingService", "called onStart()");
        // Every start command creates a new thread, so two starts in a row send two separate
        // requests.
        new PollingThread(this).start();
    }
}
