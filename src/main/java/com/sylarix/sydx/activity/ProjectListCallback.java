/*
 * Handles one page of the project list reply. It ends the refresh spinner, clears the list on page
 * 1, appends and caches the returned projects, sets which pull directions stay open and refreshes
 * the adapter.
 */
package com.sylarix.sydx.activity;

import com.app.sdk.utils.T;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.ProjectListResponse;

class ProjectListCallback implements ResultCallback {
    final ProjectListActivity activity;
    private final int pageIndex;

    ProjectListCallback(ProjectListActivity projectListActivity, int page) {
        activity = projectListActivity;
        pageIndex = page;
    }

    @Override
    public void onResult(ApiResponse apiResponse, String message) {
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
        // The clear runs before the response is checked, so a failed page-1 load leaves an empty
        // list.
        if (pageIndex == 1) {
            activity.projects.clear();
        }
        if (apiResponse != null) {
            ProjectListResponse projectListResponse = (ProjectListResponse) apiResponse;
            if (projectListResponse.projects != null) {
                activity.projects.addAll(projectListResponse.projects);
                // Only this page is saved: the cached table is dropped on page 1 alone.
                activity.replaceProjects(projectListResponse.projects);
                // Fewer rows than pageSize marks the last page: 4 rows with pageSize 10 disables
                // pull-up, while a full 10 keeps both directions.
                if (projectListResponse.projects.size() < activity.pageSize) {
                    activity.listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    activity.listView.setMode(Mode.BOTH);
                }
            } else {
                // Null projects end paging and show the passed message, the same as a null
                // response below.
                activity.listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
                T.showST(activity, message);
            }
        } else {
            activity.listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
            T.showST(activity, message);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
