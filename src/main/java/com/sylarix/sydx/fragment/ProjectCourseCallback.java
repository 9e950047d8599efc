/*
 * Replaces the project course fragment's course list with the courses in the response, refreshes
 * the adapter, then hands the list to the fragment's cacheCourses. A missing activity, a finishing
 * activity or a null response ends the call with nothing changed.
 */
package com.sylarix.sydx.fragment;

import android.util.Log;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.ProjectCourseListResponse;

/**
 * Replaces the project course list and caches it for offline use.
 */
class ProjectCourseCallback
implements ResultCallback {
    final ProjectCourseFragment fragment;

    ProjectCourseCallback(ProjectCourseFragment projectCourseFragment) {
        this.fragment = projectCourseFragment;
    }

    @Override
    public void onResult(ApiResponse apiResponse, String message) {
        boolean flag = this.fragment.getActivity() == null;
        if (flag) {
            return;
        }
        flag = this.fragment.getActivity().isFinishing();
        if (flag) {
            return;
        }
        flag = apiResponse == null;
        if (flag) {
            return;
        }
        // The cast needs the request paired with this callback to answer with a
        // ProjectCourseListResponse. Any other ApiResponse subtype throws ClassCastException here.
        ProjectCourseListResponse courseListResponse = (ProjectCourseListResponse)apiResponse;
        // Logs the whole response's toString under a fixed tag at error level. This happens before
        // the null check on courses, so empty replies are logged too.
        Log.e("\u9879\u76ee\u8bfe\u7a0b\u6570\u636e", courseListResponse.toString());
        // Null courses keep the current list unchanged.
        flag = courseListResponse.courses == null;
        if (flag) {
            return;
        }
        // Clearing before addAll makes the list an exact copy of the response. For example, three
        // old courses and two new ones leave two.
        this.fragment.courses.clear();
        this.fragment.courses.addAll(courseListResponse.courses);
        this.fragment.adapter.notifyDataSetChanged();
        // Caches the replaced list, so this must follow addAll.
        ProjectCourseFragment.cacheCourses(this.fragment, this.fragment.courses);
    }
}
