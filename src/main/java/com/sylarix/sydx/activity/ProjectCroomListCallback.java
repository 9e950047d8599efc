package com.sylarix.sydx.activity;

import com.app.sdk.utils.T;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.ProjectListResponse2;

class ProjectCroomListCallback implements ResultCallback {
    final ProjectCroomListActivity activity;

    ProjectCroomListCallback(ProjectCroomListActivity projectCroomListActivity) {
        activity = projectCroomListActivity;
    }

    @Override
    public void onResult(ApiResponse apiResponse, String message) {
        if (activity.listView != null) {
            activity.listView.onRefreshComplete();
        }
        // Replaces the whole list. There is no paging, and a null list keeps the old rows.
        if (apiResponse != null) {
            ProjectListResponse2 projectListResponse2 = (ProjectListResponse2) apiResponse;
            if (projectListResponse2.projects != null) {
                activity.projects.clear();
                activity.projects.addAll(projectListResponse2.projects);
            }
        } else {
            T.showST(activity, message);
        }
        // Notifies the adapter in every case, including on error.
        activity.adapter.notifyDataSetChanged();
    }
}
