/*
 * Fills the request's TeacherBean from the reply's "data" object instead of creating a new one.
 * The response's teacher is the same reference the caller passed to TeacherDecRequest, and the
 * return value of parseJSON is ignored. If "data" is missing or is not an object, the bean is left
 * untouched.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.TeacherBean;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class TeacherDecResponse extends ApiResponse {
    final TeacherDecRequest request;
    public final TeacherBean teacher;
    
    public TeacherDecResponse(TeacherDecRequest request, JSONObject json) {
        super(json);
        this.request = request;
        teacher = request.teacher;
        JSONObject teacherJson = json.optJSONObject("data");
        if (teacherJson != null) {
            TeacherBean.parseJSON(teacherJson, teacher);
            Log.i("debug", "teacher dec == " + teacher.teacher_dec);
        }
    }
}
