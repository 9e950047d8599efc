/*
 * Replaces the teacher course fragment's courses with the ones in the response and refreshes its
 * adapter. It is dropped for a detached fragment or a finishing activity.
 */
package com.sylarix.sydx.fragment;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.TeacherCourseResponse;

class TeacherCourseCallback
implements ResultCallback {
    final TeacherCourseFragment fragment;

    TeacherCourseCallback(TeacherCourseFragment teacherCourseFragment) {
        this.fragment = teacherCourseFragment;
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
        // A null response or a null courses list returns early and keeps the current courses. An
        // empty non-null list clears the display.
        flag = apiResponse == null;
        if (flag) {
            return;
        }
        TeacherCourseResponse teacherCourseResponse = (TeacherCourseResponse)apiResponse;
        flag = teacherCourseResponse.courses == null;
        if (flag) {
            return;
        }
        this.fragment.courses.clear();
        this.fragment.courses.addAll(teacherCourseResponse.courses);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
