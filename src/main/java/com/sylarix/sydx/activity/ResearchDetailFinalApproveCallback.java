package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;

/**
 * Callback for a final approve request, handled like the other detail callbacks: toast and
 * reload on success, toast msg on failure.
 */
class ResearchDetailFinalApproveCallback implements ResultCallback {

    final ResearchDetailActivity activity;

    ResearchDetailFinalApproveCallback(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {

        // A non-null response with isSuccess false shows nothing and leaves the screen unchanged.
        if (response != null) {

            if (response.isSuccess()) {
                // Success shows the server's own message text.
                Toast.makeText(this.activity, response.message, Toast.LENGTH_SHORT).show();
                // research must still be set, because its research_id picks what is reloaded.
                this.activity.reloadResearch(this.activity.research.research_id);
            }

        } else {
            // Only a null response reaches this toast, which shows the failure text passed in.
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
        }

    }

}
