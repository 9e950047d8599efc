/*
 * Handles the reply to the classroom project list request, which carries no page number. It ends
 * the refresh spinner, replaces the whole project list with the returned one and refreshes the
 * adapter.
 */
package com.sylarix.sydx.activity;

import com.app.sdk.utils.T;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.CroomProjectListResponse;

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
        if (apiResponse != null) {
            CroomProjectListResponse croomProjectListResponse = (CroomProjectListResponse) apiResponse;
            // The list is cleared only when projects are present, so a response with null projects
            // keeps the old rows on screen.
            if (croomProjectListResponse.projects != null) {
                activity.projects.clear();
                activity.projects.addAll(croomProjectListResponse.projects);
            }
        } else {
            T.showST(activity, message);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
