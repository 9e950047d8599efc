/*
 * Holds one backlog item decoded from a JSON object, read either from a record with backlog_* keys
 * or from a notification record with notify* keys. Each parser builds a new bean and copies only
 * strings; neither sets the numeric id, so it stays 0. Keys missing from the JSON become empty
 * strings through optString, while fields a parser does not read stay null, so callers must handle
 * both. The getters and setters give plain access to the same public fields.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class BacklogBean implements Serializable {
	public static final String TAG_ID_BACKLOG = "tag_id_backlog";
	public static final String TAG_BACKLOG = "tag_backlog";
	/**
	 * Changing this value stops instances serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fills id, name, type, content and publisher. backlog_createtime, backlog_effecttime and
	 * backlog_department are left null. A null json throws NullPointerException.
	 */
	public static BacklogBean parseJSON(JSONObject json) {
		BacklogBean bean = new BacklogBean();
		bean.backlog_id = json.optString("backlog_id");
		bean.backlog_name = json.optString("backlog_name");
		bean.backlog_type = json.optString("backlog_type");
		bean.backlog_content = json.optString("backlog_content");
		bean.backlog_publisher = json.optString("backlog_publisher");
		return bean;
	}

	/**
	 * Maps notification keys onto the backlog fields, for example notifyScope to
	 * backlog_department and notifyCreat to backlog_createtime. backlog_content is not set here
	 * and stays null.
	 */
	public static BacklogBean parseNotifyJSON(JSONObject json) {
		BacklogBean bean = new BacklogBean();
		bean.backlog_id = json.optString("notifyId");
		bean.backlog_name = json.optString("notifyName");
		bean.backlog_type = json.optString("notifyType");
		bean.backlog_publisher = json.optString("notifyAuthor");
		bean.backlog_department = json.optString("notifyScope");
		bean.backlog_createtime = json.optString("notifyCreat");
		bean.backlog_effecttime = json.optString("notifyEffect");
		return bean;
	}

	public int id;
	public String backlog_id;
	public String backlog_name;
	public String backlog_type;
	public String backlog_publisher;
	public String backlog_createtime;
	public String backlog_effecttime;
	public String backlog_content;
	public String backlog_department;

	public String getBacklog_content() {
		return backlog_content;
	}

	public String getBacklog_createtime() {
		return backlog_createtime;
	}

	public String getBacklog_department() {
		return backlog_department;
	}

	public String getBacklog_effecttime() {
		return backlog_effecttime;
	}

	public String getBacklog_id() {
		return backlog_id;
	}

	public String getBacklog_name() {
		return backlog_name;
	}

	public String getBacklog_publisher() {
		return backlog_publisher;
	}

	public String getBacklog_type() {
		return backlog_type;
	}

	public void setBacklog_content(String backlog_content) {
		this.backlog_content = backlog_content;
	}

	public void setBacklog_createtime(String backlog_createtime) {
		this.backlog_createtime = backlog_createtime;
	}

	public void setBacklog_department(String backlog_department) {
		this.backlog_department = backlog_department;
	}

	public void setBacklog_effecttime(String backlog_effecttime) {
		this.backlog_effecttime = backlog_effecttime;
	}

	public void setBacklog_id(String backlog_id) {
		this.backlog_id = backlog_id;
	}

	public void setBacklog_name(String backlog_name) {
		this.backlog_name = backlog_name;
	}

	public void setBacklog_publisher(String backlog_publisher) {
		this.backlog_publisher = backlog_publisher;
	}

	public void setBacklog_type(String backlog_type) {
		this.backlog_type = backlog_type;
	}

}
