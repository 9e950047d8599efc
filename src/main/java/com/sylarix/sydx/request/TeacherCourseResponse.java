/*
 * Builds one TeacherCourseBean per element of the reply's "data" array, in order, and sets each
 * bean's teacher_id from the request rather than from the reply. Missing or non-array "data"
 * yields an empty list. A non-object element throws JSONException to
 * TeacherCourseRequest.buildResponse.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.TeacherCourseBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherCourseResponse extends ApiResponse {
    final TeacherCourseRequest request;
    public final List<TeacherCourseBean> courses = new ArrayList<TeacherCourseBean>();
    
    public TeacherCourseResponse(TeacherCourseRequest request, JSONObject json) throws JSONException {
        super(json);
        this.request = request;
        JSONArray array = json.optJSONArray("data");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                TeacherCourseBean course = TeacherCourseBean.parseJSON(array.getJSONObject(i));
                course.teacher_id = request.teacherId;
                Log.i("debug", "teachercourse name == " + course.course_name);
                courses.add(course);
            }
        }
    }
}
