/*
 * Merges one page of research results into ResearchListActivity's beans list and sets how far the
 * pull-to-refresh list may be dragged. pageNo is fixed when the request is made, so the callback
 * knows whether to replace the list or append to it.
 */
package com.sylarix.sydx.activity;

import com.app.sdk.utils.T;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.research.ResearchListResult;

class ResearchListCallback implements ResultCallback {

    final ResearchListActivity activity;
    private final int pageNo;

    ResearchListCallback(final ResearchListActivity activity, final int pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {

        if (this.activity.listView != null) {
            this.activity.listView.onRefreshComplete();
        }

        // Page 1 clears the list before the response is checked, so a failed refresh leaves the
        // list empty.
        if (pageNo == 1) {
            this.activity.beans.clear();
        }

        if (response != null) {

            final ResearchListResult result = (ResearchListResult) response;
            if (result.researches != null) {

                this.activity.beans.addAll(result.researches);

                // a short page means there is nothing more to load
                if (result.researches.size() < this.activity.pageSize) {
                    // With pageSize 10, a page of 7 allows only pull-down; a page of 10 turns on
                    // BOTH, so pull-up asks for the next page.
                    this.activity.listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    this.activity.listView.setMode(Mode.BOTH);
                }

            }

        } else {
            // On failure load-more is turned off and msg is shown, while rows from earlier pages
            // stay.
            this.activity.listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
            T.showST(this.activity, msg);
        }

        this.activity.adapter.notifyDataSetChanged();

    }

}
