/*
 * Fetches the timetable for one date. courseDate is sent as course_date, CourseListResponse
 * flattens the reply into CourseBean objects, and getResultData passes that list onward instead of
 * the response object.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** 【获取课程表】 */
public class CourseListRequest extends ApiRequest {
	
	/** 获取指定时间的课程表 */
	String courseDate;
	
	/**
	 * 【获取课程表】
	 * @param courseDate 获取指定时间的课程表
	 */
	public CourseListRequest(String courseDate) {
		super("Course/getCourseList.do");
		// CourseListResponse reads courseDate directly and copies it into the time field of every
		// course it parses.
		this.courseDate = courseDate;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("course_date", courseDate);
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
	
	/** 交给IHttpCallback的课程列表 */
	@Override
	protected Object getResultData(ApiResponse response) {
		// The cast assumes the response came from this class's buildResponse. A reply with no data
		// yields an empty courses list.
		return ((CourseListResponse) response).courses;
	}
	
	/**
	 * Returns null when parsing throws JSONException, since the exception is only printed.
	 */
	public CourseListResponse buildResponse(JSONObject json) {
		CourseListResponse response = null;
		try {
			response = new CourseListResponse(this, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
