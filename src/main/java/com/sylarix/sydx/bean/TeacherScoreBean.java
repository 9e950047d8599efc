/*
 * Decodes one course score row from JSON. course_score stays a string, so a score of 4.5 is kept
 * as "4.5". id and teacher_id are not read and stay 0 and null.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class TeacherScoreBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public static TeacherScoreBean parseJSON(JSONObject json) {
		TeacherScoreBean bean = new TeacherScoreBean();
		// procourse_id is filled from the key projectCourse_id.
		bean.procourse_id = json.optString("projectCourse_id");
		bean.project_name = json.optString("project_name");
		bean.course_name = json.optString("course_name");
		bean.course_score = json.optString("course_score");
		bean.course_date = json.optString("course_date");
		return bean;
	}

	public int id;
	public String teacher_id;
	public String procourse_id;
	public String project_name;
	public String course_name;
	public String course_score;
	public String course_date;
}
