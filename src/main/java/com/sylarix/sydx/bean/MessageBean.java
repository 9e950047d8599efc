/*
 * Decodes one message from a JSON object into seven string fields named after their keys, leaving
 * id at 0. Status, type and send time stay raw strings, so any comparison or date handling happens
 * in the caller. A missing key becomes an empty string.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class MessageBean implements Serializable {
	public static final String TAG_BEAN_MSG = "tag_bean_msg";
	private static final long serialVersionUID = 1L;

	public static MessageBean parseJSON(JSONObject json) {
		MessageBean bean = new MessageBean();
		bean.msg_id = json.optString("msg_id");
		bean.msg_name = json.optString("msg_name");
		bean.msg_publisher = json.optString("msg_publisher");
		bean.msg_send_time = json.optString("msg_send_time");
		bean.msg_type = json.optString("msg_type");
		bean.msg_status = json.optString("msg_status");
		bean.msg_content = json.optString("msg_content");
		return bean;
	}

	public int id;
	public String msg_id;
	public String msg_name;
	public String msg_type;
	public String msg_status;
	public String msg_send_time;
	public String msg_publisher;
	public String msg_content;
}
