/*
 * Stores the teacher from the response on the fragment, writes it through the activity's xUtils
 * DbUtils, then redraws the fragment with bindTeacherDec. Nothing happens if the fragment is
 * detached or its activity is finishing.
 */
package com.sylarix.sydx.fragment;

import com.lidroid.xutils.exception.DbException;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.TeacherDecResponse;

class TeacherDecCallback
implements ResultCallback {
    final TeacherDecFragment fragment;

    TeacherDecCallback(TeacherDecFragment teacherDecFragment) {
        this.fragment = teacherDecFragment;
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
        TeacherDecResponse teacherDecResponse = (TeacherDecResponse)apiResponse;
        // Assigned before the update so that both the database write and bindTeacherDec use the
        // new teacher.
        this.fragment.teacher = teacherDecResponse.teacher;
        // A DbException is only printed. Binding below still runs, so the screen shows the fetched
        // teacher even if the stored copy was not updated.
        try {
            this.fragment.activity.dbUtils.update(this.fragment.teacher);
        }
        catch (DbException dbException) {
            dbException.printStackTrace();
        }
        this.fragment.bindTeacherDec();
    }
}
