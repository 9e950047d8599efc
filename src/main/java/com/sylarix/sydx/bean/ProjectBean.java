/*
 * Decodes one project record from a JSON object, copying fifteen keys into string fields with the
 * same names. Counts and dates such as project_planNum, project_factNum and project_start stay
 * strings, so a planNum of 30 is stored as "30" and must be parsed before any arithmetic. Missing
 * keys give empty strings, and id is never set here.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ProjectBean implements Serializable {
	public static final String TAG_BEAN_PROJECT = "tag_bean_project";

	private static final long serialVersionUID = 1L;

	/**
	 * A null json throws NullPointerException. Otherwise it returns a new bean even when none of
	 * the expected keys is present, and in that case every string field is empty.
	 */
	public static ProjectBean parseJSON(JSONObject json) {
		ProjectBean bean = new ProjectBean();
		bean.project_id = json.optString("project_id");
		bean.running_status = json.optString("running_status");
		bean.project_name = json.optString("project_name");
		bean.project_type = json.optString("project_type");
		bean.project_nature = json.optString("project_nature");
		bean.project_classroom = json.optString("project_classroom");
		bean.project_start = json.optString("project_start");
		bean.project_end = json.optString("project_end");
		bean.project_manager = json.optString("project_manager");
		bean.project_manager_tel = json.optString("project_manager_tel");
		bean.project_courseManager = json.optString("project_courseManager");
		bean.project_planNum = json.optString("project_planNum");
		bean.project_factNum = json.optString("project_factNum");
		bean.project_director = json.optString("project_director");
		bean.projectUrl_confirm_list = json.optString("projectUrl_confirm_list");
		return bean;
	}

	public int id;
	public String project_id;
	public String running_status;
	public String project_name;
	public String project_type;
	public String project_nature;
	public String project_classroom;
	public String project_start;
	public String project_end;
	public String project_manager;
	public String project_manager_tel;
	public String project_courseManager;
	public String project_planNum;
	public String project_factNum;
	public String project_director;
	public String projectUrl_confirm_list;
}
