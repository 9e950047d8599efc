/*
 * Requests score records for a teacher id, sent as "teacher_id", from "Teacher/getTeacherScore.do"
 * and parses the reply into a TeacherScoreResponse. buildResponse returns null when the
 * constructor throws JSONException.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherScoreRequest extends ApiRequest {
    /**
     * Package-private so TeacherScoreResponse can stamp each parsed score with this id.
     */
    String teacherId;
    
    public TeacherScoreRequest(String teacherId) {
        super("Teacher/getTeacherScore.do");
        this.teacherId = teacherId;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacherId);
        return params;
    }

    @Override
    protected int getRequestType() {
        return 2;
    }

    public TeacherScoreResponse buildResponse(JSONObject json) {
        TeacherScoreResponse response = null;
        try {
            response = new TeacherScoreResponse(this, json);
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
