/*
 * Replaces TaskListActivity's task list with the tasks of a response and redraws it; the list is
 * not paged.
 */
package com.sylarix.sydx.activity;

import com.app.sdk.utils.T;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.TaskListResponse;

class TaskListCallback implements ResultCallback {

    final TaskListActivity activity;

    TaskListCallback(final TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {

        if (this.activity.refreshListView != null) {
            this.activity.refreshListView.onRefreshComplete();
        }

        // The list is cleared on every result, so each response replaces the tasks and a failed
        // one leaves the list empty.
        this.activity.taskList.clear();

        if (response != null) {

            final TaskListResponse result = (TaskListResponse) response;

            if (result.tasks != null) {
                this.activity.taskList.addAll(result.tasks);
            } else {
                // A response without tasks is handled like a failed request: load-more is turned
                // off and msg is shown.
                this.activity.refreshListView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                T.showST(this.activity, msg);
            }

        } else {
            this.activity.refreshListView.setMode(Mode.PULL_DOWN_TO_REFRESH);
            T.showST(this.activity, msg);
        }

        // Every path notifies the adapter, so a cleared list redraws empty.
        this.activity.taskAdapter.notifyDataSetChanged();

    }

}
