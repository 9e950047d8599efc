/*
 * Decodes one detail row from JSON into four student_* string fields. id, teacher_id and
 * procourse_id are not read and stay 0 and null, and missing keys become empty strings.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class TeacherScoreDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public static TeacherScoreDetailBean parseJSON(JSONObject json) {
		TeacherScoreDetailBean bean = new TeacherScoreDetailBean();
		bean.student_evaluation = json.optString("student_evaluation");
		bean.student_name = json.optString("student_name");
		// student_satisfy is filled from the key student_satisf.
		bean.student_satisfy = json.optString("student_satisf");
		bean.student_date = json.optString("student_date");
		return bean;
	}

	public int id;
	public String teacher_id;
	public String procourse_id;
	public String student_evaluation;
	public String student_name;
	public String student_satisfy;
	public String student_date;
}
