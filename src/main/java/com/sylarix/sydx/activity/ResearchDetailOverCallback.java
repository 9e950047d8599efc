package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

/**
 * Callback for an over request: toast and reload of the current research on success, toast msg
 * when the response is null.
 */
class ResearchDetailOverCallback implements ResultCallback {

    final ResearchDetailActivity activity;

    ResearchDetailOverCallback(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {
        // An unsuccessful but non-null response is dropped without feedback.
        if (response != null) {
            if (response.isSuccess()) {
                // A successful response shows its message, then the research reloads.
                Toast.makeText(this.activity, response.message, Toast.LENGTH_SHORT).show();
                // The reload depends on activity.research being non-null at callback time.
                this.activity.reloadResearch(this.activity.research.research_id);
            }
        } else {
            // The failure text passed in is shown only without a response.
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
