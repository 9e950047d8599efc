/*
 * Applies a fetched research to ResearchDetailActivity. The loading indicator is hidden, the
 * returned research replaces the activity's field, and initData redraws the screen.
 */
package com.sylarix.sydx.activity;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.research.ResearchInfoResult;

class ResearchDetailLoadCallback implements ResultCallback {

    final ResearchDetailActivity activity;

    ResearchDetailLoadCallback(final ResearchDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {

        // Hidden first so that it also goes away on failure. A null response, or a result without
        // a research, leaves the old research shown with no message.
        this.activity.hideLoading();

        if (response != null) {

            final ResearchInfoResult result = (ResearchInfoResult) response;
            if (result.research != null) {
                this.activity.research = result.research;
                this.activity.initData();
            }

        }

    }

}
