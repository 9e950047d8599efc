/*
 * Builds the projects list from the reply's data array, one ProjectBean per element in reply
 * order, and keeps the request it answers.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.ProjectBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 【根据教室课程时间获取项目】 */
public class CroomProjectListResponse extends ApiResponse {
	
	final CroomProjectListRequest request;
	
	public final List projects = new ArrayList();
	
	public CroomProjectListResponse(CroomProjectListRequest request, JSONObject json) throws JSONException {
		super(json);
		this.request = request;
		
		final JSONArray array = json.optJSONArray("data");
		// A missing or empty data array ends parsing here and leaves projects empty. An element
		// that is not an object makes getJSONObject throw JSONException out of the constructor.
		if (array == null || array.length() <= 0) {
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			ProjectBean project = ProjectBean.parseJSON(array.getJSONObject(i));
			Log.i("devlog", "project name == " + project.project_name);
			projects.add(project);
		}
	}
}
