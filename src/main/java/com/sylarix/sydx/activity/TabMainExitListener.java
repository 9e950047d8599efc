/*
 * Dialog click listener that finishes the main tab activity and then calls SYApplication.logout().
 */
package com.sylarix.sydx.activity;

import android.content.DialogInterface;

import com.sylarix.sydx.SYApplication;

class TabMainExitListener implements DialogInterface.OnClickListener {

    final TabMainActivity activity;

    TabMainExitListener(final TabMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        // finish only schedules the activity's teardown, so logout still runs within this same
        // click.
        this.activity.finish();
        SYApplication.logout();

    }
}
