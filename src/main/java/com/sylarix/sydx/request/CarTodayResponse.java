/*
 * Converts the reply's "data" array into ReceptionCarBean objects in array order and keeps the
 * CarTodayRequest it answers. A missing or non-array "data" gives an empty list. A non-object
 * element raises JSONException, which CarTodayRequest.buildResponse catches.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.ReceptionCarBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarTodayResponse extends ApiResponse {
    final CarTodayRequest request;
    public final List<ReceptionCarBean> cars = new ArrayList<ReceptionCarBean>();
    
    public CarTodayResponse(CarTodayRequest request, JSONObject json) throws JSONException {
        super(json);
        this.request = request;
        JSONArray array = json.optJSONArray("data");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                ReceptionCarBean car = ReceptionCarBean.parseJSON(array.getJSONObject(i));
                Log.i("debug", "ReceptionCarBean name == " + car.car_num);
                cars.add(car);
            }
        }
    }
}
