/*
 * Asks "Teacher/getTeacherDec.do" about an existing TeacherBean, sending its teacher_id, and
 * returns a TeacherDecResponse that reuses that same bean.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.bean.TeacherBean;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class TeacherDecRequest extends ApiRequest {
    /**
     * Package-private so TeacherDecResponse can use this very object as its result; getParams
     * reads teacher.teacher_id, so it must not be null when the parameters are built.
     */
    TeacherBean teacher;
    
    public TeacherDecRequest(TeacherBean teacher) {
        super("Teacher/getTeacherDec.do");
        this.teacher = teacher;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("teacher_id", teacher.teacher_id);
        return params;
    }

    @Override
    protected int getRequestType() {
        return 2;
    }

    public TeacherDecResponse buildResponse(JSONObject json) {
        return new TeacherDecResponse(this, json);
    }
    
    @Override
    public ApiResponse parseResponse(JSONObject json) {
        return buildResponse(json);
    }
}
