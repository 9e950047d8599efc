/*
 * Replaces the mentee-profile fragment's records with the profiles in the response and refreshes
 * its adapter. Results that arrive for a detached fragment or a finishing activity are dropped.
 */
package com.sylarix.sydx.fragment;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.MenteeProResponse;

class MenteeProCallback
implements ResultCallback {
    final MenteeProFragment fragment;

    MenteeProCallback(MenteeProFragment menteeProFragment) {
        this.fragment = menteeProFragment;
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
        // Unlike the task callbacks, a null response or null menteeProfiles returns before clear,
        // so the records already shown stay on screen.
        flag = apiResponse == null;
        if (flag) {
            return;
        }
        MenteeProResponse menteeProResponse = (MenteeProResponse)apiResponse;
        flag = menteeProResponse.menteeProfiles == null;
        if (flag) {
            return;
        }
        this.fragment.recordList.clear();
        this.fragment.recordList.addAll(menteeProResponse.menteeProfiles);
        this.fragment.recordAdapter.notifyDataSetChanged();
    }
}
