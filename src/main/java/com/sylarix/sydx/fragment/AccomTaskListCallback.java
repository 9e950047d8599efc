/*
 * Refills the task fragment's accommodation list from a today-response and puts it on the
 * fragment's shared dropdown list view. onResult returns before touching anything once the
 * fragment has no activity or that activity is finishing.
 */
package com.sylarix.sydx.fragment;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.AccomTodayResponse;

class AccomTaskListCallback
implements ResultCallback {
    final MainTabTaskFragment fragment;

    AccomTaskListCallback(MainTabTaskFragment mainTabTaskFragment) {
        this.fragment = mainTabTaskFragment;
    }

    /**
     * A null response skips the refill but still attaches the accommodation adapter, so the view
     * switches to the list's old contents. A response whose accoms is null leaves the list cleared
     * and empty.
     */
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
        flag = apiResponse != null;
        if (flag) {
            AccomTodayResponse accomTodayResponse = (AccomTodayResponse)apiResponse;
            this.fragment.accomList.clear();
            if (accomTodayResponse.accoms != null) {
                this.fragment.accomList.addAll(accomTodayResponse.accoms);
            }
        }
        // The adapter is set on every result because the car, classroom and dining callbacks set
        // their own adapters on this same dropdownListView.
        this.fragment.dropdownListView.setAdapter(this.fragment.accomTaskAdapter);
        this.fragment.accomTaskAdapter.notifyDataSetChanged();
    }
}
