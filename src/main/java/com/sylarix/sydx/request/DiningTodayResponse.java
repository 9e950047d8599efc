/*
 * Builds one ReceptionDiningBean per element of the reply's "data" array, keeping array order, and
 * keeps the request that produced the reply. Missing or non-array "data" leaves dinings empty. A
 * non-object element throws JSONException to DiningTodayRequest.buildResponse.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.ReceptionDiningBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiningTodayResponse extends ApiResponse {
    final DiningTodayRequest request;
    public final List<ReceptionDiningBean> dinings = new ArrayList<ReceptionDiningBean>();
    
    public DiningTodayResponse(DiningTodayRequest request, JSONObject json) throws JSONException {
        super(json);
        this.request = request;
        JSONArray array = json.optJSONArray("data");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                ReceptionDiningBean dining = ReceptionDiningBean.parseJSON(array.getJSONObject(i));
                Log.i("debug", "ReceptionDiningBean name == " + dining.dining_place);
                dinings.add(dining);
            }
        }
    }
}
