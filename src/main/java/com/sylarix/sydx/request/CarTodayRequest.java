/*
 * Sends a date string to "Reception/getCarToday.do" as "date_today" and parses the reply into a
 * CarTodayResponse. parseResponse only forwards to buildResponse, and buildResponse yields null
 * when the response constructor fails with a JSONException.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CarTodayRequest extends ApiRequest {
    private String dateToday;
    
    public CarTodayRequest(String dateToday) {
        super("Reception/getCarToday.do");
        this.dateToday = dateToday;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("date_today", dateToday);
        return params;
    }

    @Override
    protected int getRequestType() {
        return 2;
    }

    /**
     * On JSONException it prints the stack trace and returns null instead of a partly filled
     * response.
     */
    public CarTodayResponse buildResponse(JSONObject json) {
        CarTodayResponse response = null;
        try {
            response = new CarTodayResponse(this, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    @Override
    public ApiResponse parseResponse(JSONObject json) {
        return buildResponse(json);
    }
}
