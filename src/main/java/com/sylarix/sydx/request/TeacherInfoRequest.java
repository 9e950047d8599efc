/*
 * Fetches one teacher's record by id, sent as "teacher_id", from "Teacher/getTeacherInfo.do" and
 * returns it as a TeacherInfoResponse.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class TeacherInfoRequest extends ApiRequest {
    private String teacherId;
    
    public TeacherInfoRequest(String teacherId) {
        super("Teacher/getTeacherInfo.do");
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

    /**
     * No try/catch is needed because TeacherInfoResponse's constructor declares no checked
     * exception, so this always returns a new object.
     */
    public TeacherInfoResponse buildResponse(JSONObject json) {
        return new TeacherInfoResponse(this, json);
    }
    
    @Override
    public ApiResponse parseResponse(JSONObject json) {
        return buildResponse(json);
    }
}
