/*
 * Decodes one mentee record from a JSON object into eighteen string fields whose names match the
 * JSON keys exactly. Every value, including age and birthday, is kept as a string, so a numeric
 * mentee_age of 35 is stored as "35" and callers must parse it themselves. Missing keys give empty
 * strings.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class MenteeBean implements Serializable {

	public static final String TAG_BEAN_MENTEE = "tag_bean_mentee";
	private static final long serialVersionUID = 1L;

	/**
	 * A null json throws NullPointerException. Each call returns a new bean.
	 */
	public static MenteeBean parseJSON(JSONObject json) {
		MenteeBean bean = new MenteeBean();
		bean.mentee_id = json.optString("mentee_id");
		bean.mentee_pic = json.optString("mentee_pic");
		bean.mentee_name = json.optString("mentee_name");
		bean.mentee_sex = json.optString("mentee_sex");
		bean.mentee_tel = json.optString("mentee_tel");
		bean.mentee_nation = json.optString("mentee_nation");
		bean.mentee_birthday = json.optString("mentee_birthday");
		bean.mentee_age = json.optString("mentee_age");
		bean.mentee_idCard = json.optString("mentee_idCard");
		bean.mentee_email = json.optString("mentee_email");
		bean.mentee_workUnit = json.optString("mentee_workUnit");
		bean.mentee_duty = json.optString("mentee_duty");
		bean.mentee_education = json.optString("mentee_education");
		bean.mentee_degree = json.optString("mentee_degree");
		bean.mentee_politicsStatus = json.optString("mentee_politicsStatus");
		bean.mentee_place = json.optString("mentee_place");
		bean.mentee_note = json.optString("mentee_note");
		bean.mentee_group = json.optString("mentee_group");
		return bean;
	}

	public String mentee_id;
	public String mentee_pic;
	public String mentee_name;
	public String mentee_sex;
	public String mentee_tel;
	public String mentee_nation;
	public String mentee_birthday;
	public String mentee_age;
	public String mentee_idCard;
	public String mentee_email;
	public String mentee_workUnit;
	public String mentee_duty;
	public String mentee_education;
	public String mentee_degree;
	public String mentee_politicsStatus;
	public String mentee_place;
	public String mentee_note;
	public String mentee_group;
	/**
	 * id and project_id are not read from JSON. They default to 0 and null and must be set by the
	 * caller.
	 */
	public int id;
	public String project_id;

}
