/*
 * Refills the task fragment's car list from a today-response and shows it in the shared dropdown
 * list view. It does nothing once the fragment is detached or its activity is finishing.
 */
package com.sylarix.sydx.fragment;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.net.ResultCallback;
import com.sylarix.sydx.request.CarTodayResponse;

class CarTaskListCallback
implements ResultCallback {
    final MainTabTaskFragment fragment;

    CarTaskListCallback(MainTabTaskFragment mainTabTaskFragment) {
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
        // On a null response the old carList stays, yet the car adapter is still attached below.
        // Null cars empties the list.
        flag = apiResponse != null;
        if (flag) {
            CarTodayResponse carTodayResponse = (CarTodayResponse)apiResponse;
            this.fragment.carList.clear();
            if (carTodayResponse.cars != null) {
                this.fragment.carList.addAll(carTodayResponse.cars);
            }
        }
        // Takes over the view that the other task callbacks also set adapters on.
        this.fragment.dropdownListView.setAdapter(this.fragment.carTaskAdapter);
        this.fragment.carTaskAdapter.notifyDataSetChanged();
    }
}
