/*
 * Decodes one course entry for a teacher from JSON into three string fields. id and teacher_id are
 * not read and stay 0 and null until the caller fills them. Missing keys become empty strings.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class TeacherCourseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public static TeacherCourseBean parseJSON(JSONObject json) {
		TeacherCourseBean bean = new TeacherCourseBean();
		bean.course_name = json.optString("course_name");
		bean.course_dec = json.optString("course_dec");
		bean.course_note = json.optString("course_note");
		return bean;
	}

	public int id;
	public String teacher_id;
	public String course_name;
	public String course_dec;
	public String course_note;
}
