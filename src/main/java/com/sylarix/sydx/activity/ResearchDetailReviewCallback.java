/*
 * Fills the three comment inputs of ResearchDetailActivity from a review reply, or toasts msg when
 * the request failed.
 */
package com.sylarix.sydx.activity;

import android.widget.Toast;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.research.ReviewApproveResult;

class ResearchDetailReviewCallback implements ResultCallback {

    final ResearchDetailActivity activity;

    ResearchDetailReviewCallback(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {

        if (response != null) {

            final ReviewApproveResult result = (ReviewApproveResult) response;
            // The comments are written only when isVisible is exactly "1". Otherwise the inputs
            // keep their current text; isSuccess is not checked on this path.
            if ("1".equals(result.isVisible)) {
                this.activity.committeeInput.setText(result.committeeComment);
                this.activity.expertInput.setText(result.expertComment);
                this.activity.departmentInput.setText(result.departmentComment);
            }

        } else {
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
        }

    }

}
