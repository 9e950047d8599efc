/*
 * Handles the reply to a delete request. A successful reply is toasted and the research with the
 * current research_id is reloaded. A null reply toasts the failure text msg.
 */
package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

class ResearchDetailDeleteCallback implements ResultCallback {

    final ResearchDetailActivity activity;

    ResearchDetailDeleteCallback(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {

        if (response != null) {

            // An unsuccessful non-null reply is ignored, so the screen keeps its old data.
            if (response.isSuccess()) {
                Toast.makeText(this.activity, response.message, Toast.LENGTH_SHORT).show();
                this.activity.reloadResearch(this.activity.research.research_id);
            }

        } else {
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
        }

    }

}
