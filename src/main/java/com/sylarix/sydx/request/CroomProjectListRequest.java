/*
 * Asks for the projects linked to a classroom at a given date. The room name is sent as
 * course_classroom and the date as current_date, and CroomProjectListResponse turns the data array
 * into ProjectBean objects.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** 【根据教室课程时间获取项目】 */
public class CroomProjectListRequest extends ApiRequest {
	
	/** 教室名 */
	private String courseClassroom;
	/** 当前时间 */
	private String currentDate;
	
	/**
	 * 【根据教室课程时间获取项目】
	 * @param courseClassroom 教室名
	 * @param currentDate 当前时间
	 */
	public CroomProjectListRequest(String courseClassroom, String currentDate) {
		super("Project/getCroomProjectList.do");
		this.courseClassroom = courseClassroom;
		this.currentDate = currentDate;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("course_classroom", courseClassroom);
		params.put("current_date", currentDate);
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
	 * A JSONException during parsing is printed and swallowed, so this returns null. A missing or
	 * empty data array still gives a response, with an empty projects list.
	 */
	public CroomProjectListResponse buildResponse(JSONObject json) {
		CroomProjectListResponse response = null;
		try {
			response = new CroomProjectListResponse(this, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
