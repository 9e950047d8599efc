/*
 * Decodes one dining arrangement from JSON into six string fields named after their keys, leaving
 * id at 0. dining_num and dining_time stay strings, so a dining_num of 20 is kept as "20". Missing
 * keys become empty strings.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ReceptionDiningBean implements Serializable {
	public static final String TAG_BEAN_DINING = "tag_bean_dining";
	private static final long serialVersionUID = 1L;

	public static ReceptionDiningBean parseJSON(JSONObject json) {
		ReceptionDiningBean bean = new ReceptionDiningBean();
		bean.dining_kind = json.optString("dining_kind");
		bean.dining_place = json.optString("dining_place");
		bean.dining_time = json.optString("dining_time");
		bean.dining_note = json.optString("dining_note");
		bean.dining_form = json.optString("dining_form");
		bean.dining_num = json.optString("dining_num");
		return bean;
	}

	public int id;
	public String dining_kind;
	public String dining_place;
	public String dining_time;
	public String dining_note;
	public String dining_form;
	public String dining_num;
}
