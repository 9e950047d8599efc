/*
 * Decodes one project entry for a mentee from JSON. The parser does not fill mentee_id or id, so
 * they stay null and 0.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class MenteeProBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public static MenteeProBean parseJSON(JSONObject json) {
		MenteeProBean bean = new MenteeProBean();
		bean.project_name = json.optString("project_name");
		// The key read here is project_star, which differs from the field name project_start.
		bean.project_start = json.optString("project_star");
		bean.project_end = json.optString("project_end");
		bean.project_class = json.optString("mentee_class");

		return bean;
	}

	public int id;
	public String mentee_id;
	public String project_name;
	public String project_start;
	public String project_end;
	public String project_class;

}
