/*
 * Replaces the project mentee fragment's mentee list with the mentees in the response, refreshes
 * the adapter, then passes the list to the fragment's cacheMentees. Nothing changes if the
 * fragment is detached, its activity is finishing or the response is null.
 */
package com.sylarix.sydx.fragment;

import android.util.Log;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.MenteeListResponse;

/**
 * Replaces the project mentee list and caches it for offline use.
 */
class ProjectMenteeCallback
implements ResultCallback {
    final ProjectMenteeFragment fragment;

    ProjectMenteeCallback(ProjectMenteeFragment projectMenteeFragment) {
        this.fragment = projectMenteeFragment;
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
        // The cast needs a MenteeListResponse. A different ApiResponse type throws
        // ClassCastException.
        MenteeListResponse menteeListResponse = (MenteeListResponse)apiResponse;
        // Logs the response at error level under a fixed tag before the null check, so replies
        // without mentees are logged as well.
        Log.e("\u9879\u76ee\u5b66\u5458\u6570\u636e", menteeListResponse.toString());
        // Null mentees keep the current list unchanged.
        flag = menteeListResponse.mentees == null;
        if (flag) {
            return;
        }
        // Clear then addAll leaves exactly the response's mentees. An empty but non-null list from
        // the server blanks the view and caches an empty list.
        this.fragment.mentees.clear();
        this.fragment.mentees.addAll(menteeListResponse.mentees);
        this.fragment.adapter.notifyDataSetChanged();
        // Caches the refilled list, so this must follow addAll.
        ProjectMenteeFragment.cacheMentees(this.fragment, this.fragment.mentees);
    }
}
