/*
 * Refills the task fragment's dining list from a today-response and shows it in the shared
 * dropdown list view. The result is ignored if the fragment has no activity or the activity is
 * finishing.
 */
package com.sylarix.sydx.fragment;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.DiningTodayResponse;

class DiningTaskListCallback
implements ResultCallback {
    final MainTabTaskFragment fragment;

    DiningTaskListCallback(MainTabTaskFragment mainTabTaskFragment) {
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
        // Null response: diningList is untouched. Null dinings: the list is cleared and stays
        // empty.
        flag = apiResponse != null;
        if (flag) {
            DiningTodayResponse diningTodayResponse = (DiningTodayResponse)apiResponse;
            this.fragment.diningList.clear();
            if (diningTodayResponse.dinings != null) {
                this.fragment.diningList.addAll(diningTodayResponse.dinings);
            }
        }
        // The dining adapter is attached on every result, replacing any other task adapter on this
        // shared view.
        this.fragment.dropdownListView.setAdapter(this.fragment.diningTaskAdapter);
        this.fragment.diningTaskAdapter.notifyDataSetChanged();
    }
}
