/*
 * Requests the course list for a teacher id, sent as "teacher_id", from
 * "Teacher/getTeacherCourse.do" and parses the reply into a TeacherCourseResponse. buildResponse
 * catches JSONException and returns null in that case.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherCourseRequest extends ApiRequest {
    /**
     * Package-private so TeacherCourseResponse can copy it into each parsed course.
     */
    String teacherId;
    
    public TeacherCourseRequest(String teacherId) {
        super("Teacher/getTeacherCourse.do");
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

    public TeacherCourseResponse buildResponse(JSONObject json) {
        TeacherCourseResponse response = null;
        try {
            response = new TeacherCourseResponse(this, json);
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
