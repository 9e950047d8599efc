/*
 * Refills the task fragment's classroom list from a today-response and shows it in the shared
 * dropdown list view. Results that arrive after the fragment lost its activity, or while that
 * activity finishes, are dropped.
 */
package com.sylarix.sydx.fragment;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.ClassroomTodayResponse;

class ClassroomTaskListCallback
implements ResultCallback {
    final MainTabTaskFragment fragment;

    ClassroomTaskListCallback(MainTabTaskFragment mainTabTaskFragment) {
        this.fragment = mainTabTaskFragment;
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
        // A null response keeps roomList as it was; a response with null rooms leaves roomList
        // cleared and empty.
        flag = apiResponse != null;
        if (flag) {
            ClassroomTodayResponse classroomTodayResponse = (ClassroomTodayResponse)apiResponse;
            this.fragment.roomList.clear();
            if (classroomTodayResponse.rooms != null) {
                this.fragment.roomList.addAll(classroomTodayResponse.rooms);
            }
        }
        // Runs even after a null response, so the classroom adapter always replaces whichever task
        // adapter was on the view.
        this.fragment.dropdownListView.setAdapter(this.fragment.roomTaskAdapter);
        this.fragment.roomTaskAdapter.notifyDataSetChanged();
    }
}
