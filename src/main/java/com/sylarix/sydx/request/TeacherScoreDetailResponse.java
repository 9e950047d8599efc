/*
 * Parses a teacher's score records into details, one TeacherScoreDetailBean per data element. The
 * list stays empty when data is missing or empty.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.TeacherScoreDetailBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 【教师评分记录返回类】 */
public class TeacherScoreDetailResponse extends ApiResponse {
	
	final ScoreDetailRequest request;
	
	public final List details = new ArrayList();
	
	public TeacherScoreDetailResponse(ScoreDetailRequest request, JSONObject json) throws JSONException {
		super(json);
		this.request = request;
		
		final JSONArray array = json.optJSONArray("data");
		if (array == null || array.length() <= 0) {
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			TeacherScoreDetailBean detail = TeacherScoreDetailBean.parseJSON(array.getJSONObject(i));
			// Each record is tagged with the projectCourseId read from the request.
			detail.procourse_id = request.projectCourseId;
			Log.i("devlog", "student name == " + detail.student_name);
			details.add(detail);
		}
	}
}
