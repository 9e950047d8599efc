/*
 * Merges one page of score details into TeacherScoreDetailActivity's scores and sets the refresh
 * mode from the page size. When the reply carries no details, or the request failed, an empty-list
 * placeholder is inflated and set as the list's empty view. The failure path also turns off
 * load-more and toasts msg.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.app.sdk.utils.T;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.sylarix.sydx.R;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.TeacherScoreDetailResponse;

class TeacherScoreListCallback implements ResultCallback {

    final TeacherScoreDetailActivity activity;
    private final int pageNo;

    TeacherScoreListCallback(final TeacherScoreDetailActivity activity,
            final int pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }

    @Override
    @SuppressLint("InflateParams")
    public void onResult(final ApiResponse response, final String msg) {

        if (activity.scoreList != null) {
            activity.scoreList.onRefreshComplete();
        }

        // Page 1 clears the list before the response is checked, so a failed first page shows the
        // placeholder over an empty list.
        if (pageNo == 1) {
            activity.scores.clear();
        }

        if (response != null) {

            final TeacherScoreDetailResponse result = (TeacherScoreDetailResponse) response;

            if (result.details != null) {

                activity.scores.addAll(result.details);

                // With pageSize 10, 10 details enable BOTH, while 4 details leave only pull-down.
                if (result.details.size() < activity.pageSize) {
                    activity.scoreList.setMode(Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    activity.scoreList.setMode(Mode.BOTH);
                }

            } else {
                // A reply without details leaves the mode unchanged and shows no toast; only the
                // placeholder changes.
                final View emptyView = activity.getLayoutInflater().inflate(R.layout.i_empty_list,
                        null);
                // The empty view goes into the layout in place of an earlier one, or it never shows.
                activity.scoreList.removeView(activity.scoreList.getRefreshableView().getEmptyView());
                activity.scoreList.addView(emptyView);
                activity.scoreList.getRefreshableView().setEmptyView(emptyView);
            }

        } else {
            final View emptyView = activity.getLayoutInflater().inflate(R.layout.i_empty_list, null);
            activity.scoreList.removeView(activity.scoreList.getRefreshableView().getEmptyView());
            activity.scoreList.addView(emptyView);
            activity.scoreList.getRefreshableView().setEmptyView(emptyView);
            activity.scoreList.setMode(Mode.PULL_DOWN_TO_REFRESH);
            T.showST(activity, msg);
        }

        // Notified on every path, so the adapter redraws the merged or cleared scores.
        activity.scoreAdapter.notifyDataSetChanged();

    }

}
