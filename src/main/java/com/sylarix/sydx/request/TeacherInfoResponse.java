/*
 * Builds a new TeacherBean from the reply's "data" object. teacher is null when "data" is missing
 * or is not a JSON object, so callers must check it before use.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.TeacherBean;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class TeacherInfoResponse extends ApiResponse {
    final TeacherInfoRequest request;
    public final TeacherBean teacher;
    
    public TeacherInfoResponse(TeacherInfoRequest request, JSONObject json) {
        super(json);
        this.request = request;
        JSONObject teacherJson = json.optJSONObject("data");
        if (teacherJson != null) {
            teacher = TeacherBean.parseJSON(teacherJson);
            Log.i("debug", "teacher name == " + teacher.teacher_name);
        } else {
            teacher = null;
        }
    }
}
