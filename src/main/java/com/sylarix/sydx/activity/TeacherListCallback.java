/*
 * Merges one page of teachers into TeacherListActivity's list, passes the page to cacheTeachers,
 * and sets the refresh mode from the page size. The page number comes from the request, so page 1
 * replaces the list and later pages append to it.
 */
package com.sylarix.sydx.activity;

import com.app.sdk.utils.T;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.TeacherListResponse;

class TeacherListCallback implements ResultCallback {

    final TeacherListActivity activity;
    private final int pageNo;

    TeacherListCallback(final TeacherListActivity activity, final int pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }

    @Override
    public void onResult(final ApiResponse response, final String msg) {

        if (this.activity.teacherList != null) {
            this.activity.teacherList.onRefreshComplete();
        }

        // Cleared before the response is checked, so a failed first page empties the list.
        if (this.pageNo == 1) {
            this.activity.teachers.clear();
        }

        if (response != null) {

            final TeacherListResponse result = (TeacherListResponse) response;

            if (result.teachers != null) {

                this.activity.teachers.addAll(result.teachers);
                // Page 1 replaces the cache and later pages add their rows, so the cache holds the
                // teachers of the last load.
                TeacherListActivity.cacheTeachers(this.activity, result.teachers);

                // With pageSize 20, a full page of 20 enables BOTH for loading more, while 12 rows
                // limit the list to pull-down refresh.
                if (result.teachers.size() < this.activity.pageSize) {
                    this.activity.teacherList.setMode(Mode.PULL_DOWN_TO_REFRESH);
                } else {
                    this.activity.teacherList.setMode(Mode.BOTH);
                }

            }

        } else {
            // On failure load-more is turned off and msg is toasted; rows from earlier pages are
            // kept.
            this.activity.teacherList.setMode(Mode.PULL_DOWN_TO_REFRESH);
            T.showST(this.activity, msg);
        }

        this.activity.teacherAdapter.notifyDataSetChanged();

    }

}
