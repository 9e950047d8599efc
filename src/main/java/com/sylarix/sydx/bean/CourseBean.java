/*
 * Decodes one course entry from a JSON object into public string fields. The parser copies
 * thirteen keys and does not touch id, time, style, apn or apn_index, which stay 0 or null until a
 * caller sets them. Missing keys become empty strings.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class CourseBean implements Serializable {

	public static final String TAG_BEAN_COURSE = "tag_bean_course";
	private static final long serialVersionUID = 1L;

	public static CourseBean parseJSON(JSONObject json) {
		CourseBean bean = new CourseBean();
		bean.project_id = json.optString("project_id");
		bean.project_name = json.optString("project_name");
		// The field classroom is filled from the key course_classroom, not from a key named
		// classroom.
		bean.classroom = json.optString("course_classroom");
		bean.course_id = json.optString("course_id");
		bean.course_name = json.optString("course_name");
		bean.course_start = json.optString("course_start");
		bean.course_end = json.optString("course_end");
		bean.course_teacher = json.optString("course_teacher");
		bean.teacher_id = json.optString("teacher_id");
		bean.teacher_pickup = json.optString("teacher_pickup");
		bean.teacher_info = json.optString("teacher_info");
		bean.course_info = json.optString("course_info");
		bean.course_remark = json.optString("course_remark");
		return bean;
	}

	public String classroom;
	public String project_id;
	public String project_name;
	public int id;
	public String course_id;
	public String course_name;
	public String course_start;
	public String course_end;

	public String course_teacher;
	public String teacher_id;
	public String teacher_pickup;
	public String teacher_info;
	public String course_info;
	public String course_remark;
	/**
	 * These four fields are not filled from JSON and stay null unless a caller assigns them.
	 */
	public String time;
	public String style;
	public String apn;
	public String apn_index;

}
