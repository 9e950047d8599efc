/*
 * Takes the teacher from a detail reply, saves it to the local database through dbUtils, and then
 * builds the view pager for it.
 */
package com.sylarix.sydx.activity;

import com.lidroid.xutils.exception.DbException;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.TeacherInfoResponse;

class TeacherDetailCallback implements ResultCallback {

    final TeacherDetailActivity activity;

    TeacherDetailCallback(final TeacherDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {

        if (response != null) {

            final TeacherInfoResponse result = (TeacherInfoResponse) response;
            this.activity.teacher = result.teacher;

            try {
                // A save error is only printed, so the pager is still built from the fetched data;
                // a null response skips all of this without a message.
                this.activity.dbUtils.save(this.activity.teacher);
            } catch (final DbException e) {
                e.printStackTrace();
            }

            this.activity.initViewPager();
        }

    }

}
