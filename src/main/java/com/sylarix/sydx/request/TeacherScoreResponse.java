/*
 * Turns the reply's "data" array into TeacherScoreBean objects in order and sets each bean's
 * teacher_id from the request, not from the reply. A missing or non-array "data" gives an empty
 * list. A non-object element throws JSONException up to TeacherScoreRequest.buildResponse.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.TeacherScoreBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherScoreResponse extends ApiResponse {
    final TeacherScoreRequest request;
    public final List<TeacherScoreBean> scores = new ArrayList<TeacherScoreBean>();
    
    public TeacherScoreResponse(TeacherScoreRequest request, JSONObject json) throws JSONException {
        super(json);
        this.request = request;
        JSONArray array = json.optJSONArray("data");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                TeacherScoreBean score = TeacherScoreBean.parseJSON(array.getJSONObject(i));
                score.teacher_id = request.teacherId;
                Log.i("debug", "TeacherScore name == " + score.course_name);
                scores.add(score);
            }
        }
    }
}
