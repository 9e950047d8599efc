package com.sylarix.sydx.activity;

import android.content.DialogInterface;

/**
 * Dialog click listener with an empty onClick; it stores the activity reference but never reads
 * it.
 */
class TabMainCancelListener implements DialogInterface.OnClickListener {

    final TabMainActivity activity;

    TabMainCancelListener(final TabMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The press does nothing here.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {

    }

}
