/*
 * Reads the "data" array of a reply into ReceptionAccomBean objects, one per element in array
 * order, and keeps the request the reply answers. If "data" is missing or is not an array, the
 * list stays empty. If an element is not a JSON object, a JSONException is thrown up to
 * AccomTodayRequest.buildResponse.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.ReceptionAccomBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccomTodayResponse extends ApiResponse {
    final AccomTodayRequest request;
    public final List<ReceptionAccomBean> accoms = new ArrayList<ReceptionAccomBean>();
    
    public AccomTodayResponse(AccomTodayRequest request, JSONObject json) throws JSONException {
        super(json);
        this.request = request;
        JSONArray array = json.optJSONArray("data");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                ReceptionAccomBean accom = ReceptionAccomBean.parseJSON(array.getJSONObject(i));
                Log.i("debug", "ReceptionAccomBean name == " + accom.accom_name);
                accoms.add(accom);
            }
        }
    }
}
