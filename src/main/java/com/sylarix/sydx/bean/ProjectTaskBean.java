/*
 * Decodes one project task from JSON into six string fields. id and user_id are not read from the
 * JSON, so they stay 0 and null until the caller sets them.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ProjectTaskBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Missing keys become empty strings, and a null json throws NullPointerException.
	 */
	public static ProjectTaskBean parseJSON(JSONObject json) {
		ProjectTaskBean bean = new ProjectTaskBean();
		bean.task_id = json.optString("task_id");
		bean.task_name = json.optString("task_name");
		bean.project_name = json.optString("project_name");
		bean.task_type = json.optString("task_type");
		bean.task_status = json.optString("task_status");
		bean.task_content = json.optString("task_content");
		return bean;
	}

	public int id;
	public String task_id;
	public String task_name;
	public String project_name;
	public String task_type;
	public String task_status;
	public String task_content;
	public String user_id;
}
