package com.sylarix.sydx.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AutoLoginHandler extends Handler {
    final APPLoginActivity loginActivity;

    AutoLoginHandler(APPLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * arg2 == 1 sends the stored account and password to saveDeviceToken. Any other value hides
     * the logo.
     */
    public void handleMessage(Message message) {
        if (message.arg2 == 1) {
            loginActivity.saveDeviceToken(loginActivity.prefs.getString("key_login_account", ""), loginActivity.prefs.getString("key_login_password", ""));
            return;
        }
        loginActivity.logoView.setVisibility(View.GONE);
    }
}
