/*
 * Parses each element of the reply's "data" array into a TeacherBean, keeping array order. Nothing
 * from the request is copied in. A missing or non-array "data" leaves teachers empty. A non-object
 * element throws JSONException to TeacherListRequest.buildResponse.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.TeacherBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherListResponse extends ApiResponse {
    final TeacherListRequest request;
    public final List<TeacherBean> teachers = new ArrayList<TeacherBean>();
    
    public TeacherListResponse(TeacherListRequest request, JSONObject json) throws JSONException {
        super(json);
        this.request = request;
        JSONArray array = json.optJSONArray("data");
        if (array != null && array.length() > 0) {
            // Logs the whole raw array once, before any element is parsed.
            Log.e("debug", array.toString());
            for (int i = 0; i < array.length(); i++) {
                TeacherBean teacher = TeacherBean.parseJSON(array.getJSONObject(i));
                teachers.add(teacher);
            }
        }
    }
}
