package com.umeng.message;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's PushAgent: no push network is reached. register() needs a
 * network connection, as the real one does; it then hands out a device token that this stand-in
 * makes once and keeps.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private String registrationId;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            callback.onFailure("-1", "network unavailable");
            return;
        }
        synchronized (this) {
            if (registrationId == null) {
                registrationId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        callback.onSuccess(registrationId);
    }

    public String getRegistrationId() {
        return registrationId == null ? "" : registrationId;
    }

    public void onAppStart() {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    /**
     * Ignored here; the real SDK switches its debug logging on or off.
     */
    public void setDebugMode(boolean debug) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    /** The handler a click on a push notification is given to. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
