/*
 * Parses the project course list reply into CourseBean items in array order. It uses only optional
 * lookups, and the constructor declares no JSONException.
 */
package com.sylarix.sydx.request;

import com.sylarix.sydx.bean.CourseBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 【获取项目课程列表返回类】 */
public class ProjectCourseListResponse extends ApiResponse {

	final ProjectCourseListRequest request;

	public final List courses = new ArrayList();

	public ProjectCourseListResponse(ProjectCourseListRequest request, JSONObject json) {
		super(json);
		this.request = request;
		// A missing "data" array leaves courses empty; non-object elements are skipped.
		JSONArray array = json.optJSONArray("data");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// For data [obj, 5, obj], optJSONObject returns null for the 5, which leaves two
				// courses.
				JSONObject item = array.optJSONObject(i);
				if (item != null) {
					courses.add(CourseBean.parseJSON(item));
				}
			}
		}
	}
}
