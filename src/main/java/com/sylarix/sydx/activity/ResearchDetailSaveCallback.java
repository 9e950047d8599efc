/*
 * Handles the reply to a save request. On success it toasts the server's message and reloads the
 * research from the server. A null response shows msg instead.
 */
package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

class ResearchDetailSaveCallback implements ResultCallback {

    final ResearchDetailActivity activity;

    ResearchDetailSaveCallback(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {
        if (response != null) {
            // A non-null reply that reports no success is passed over with no toast and no reload.
            if (response.isSuccess()) {
                Toast.makeText(this.activity, response.message, Toast.LENGTH_SHORT).show();
                this.activity.reloadResearch(this.activity.research.research_id);
            }
        } else {
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

}
