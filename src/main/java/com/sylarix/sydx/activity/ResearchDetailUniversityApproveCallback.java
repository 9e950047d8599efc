package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

/**
 * Callback for a university approve request: toast and reload on success, toast msg when the
 * response is null.
 */
class ResearchDetailUniversityApproveCallback implements ResultCallback {

    final ResearchDetailActivity activity;

    ResearchDetailUniversityApproveCallback(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {
        // Unsuccessful non-null responses are ignored.
        if (response != null) {
            if (response.isSuccess()) {
                // The response's message is shown, then the current research reloads.
                Toast.makeText(this.activity, response.message, Toast.LENGTH_SHORT).show();
                // activity.research must not be null here, since its research_id is read.
                this.activity.reloadResearch(this.activity.research.research_id);
            }
        } else {
            // Only a null response toasts msg.
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

}
