/*
 * Handles the reply to a submit request. A successful reply is toasted and triggers a reload of
 * the current research. A null reply toasts msg.
 */
package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

class ResearchDetailSubmitCallback implements ResultCallback {

    final ResearchDetailActivity activity;

    ResearchDetailSubmitCallback(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {
        if (response != null) {
            // An unsuccessful reply that is not null leaves the screen as it is, without a
            // message.
            if (response.isSuccess()) {
                Toast.makeText(this.activity, response.message, Toast.LENGTH_SHORT).show();
                this.activity.reloadResearch(this.activity.research.research_id);
            }
        } else {
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

}
