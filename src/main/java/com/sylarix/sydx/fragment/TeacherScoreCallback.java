/*
 * Replaces the teacher score fragment's scores with the ones in the response and refreshes its
 * adapter, ignoring late results once the fragment is detached.
 */
package com.sylarix.sydx.fragment;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.TeacherScoreResponse;

class TeacherScoreCallback
implements ResultCallback {
    final TeacherScoreFragment fragment;

    TeacherScoreCallback(TeacherScoreFragment teacherScoreFragment) {
        this.fragment = teacherScoreFragment;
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
        // A null response or null scores leaves the current list alone. Only a non-null list, even
        // an empty one, replaces it.
        flag = apiResponse == null;
        if (flag) {
            return;
        }
        TeacherScoreResponse teacherScoreResponse = (TeacherScoreResponse)apiResponse;
        flag = teacherScoreResponse.scores == null;
        if (flag) {
            return;
        }
        this.fragment.scores.clear();
        this.fragment.scores.addAll(teacherScoreResponse.scores);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
