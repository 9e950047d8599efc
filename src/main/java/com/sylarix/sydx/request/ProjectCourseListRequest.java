/*
 * Asks for the courses of one project by sending its id as project_id, and hands the JSON reply to
 * ProjectCourseListResponse.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【获取项目课程列表】 */
public class ProjectCourseListRequest extends ApiRequest {
	
	/** 项目id */
	private String projectId;
	
	/**
	 * 【获取项目课程列表】
	 * @param projectId 项目id
	 */
	public ProjectCourseListRequest(String projectId) {
		super("Course/getProjectCourseList.do");
		this.projectId = projectId;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("project_id", projectId);
		return params;
	}
	
	@Override
	protected int getRequestType() {
		return 2;
	}
	
	@Override
	public ApiResponse parseResponse(JSONObject json) {
		return buildResponse(json);
	}
	
	/**
	 * No JSONException is caught here; the new response is returned directly.
	 */
	public ProjectCourseListResponse buildResponse(JSONObject json) {
		return new ProjectCourseListResponse(this, json);
	}
}
