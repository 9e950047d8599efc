/*
 * Decodes one research item from a JSON object. Ten keys are copied as strings, and the
 * research_control array is turned into a String array. The parser never sets id, so it stays 0.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResearchBean implements Serializable {
	public static final String TAG_BEAN_RESEARCH = "tag_bean_research";
	private static final long serialVersionUID = 1L;

	public static ResearchBean parseJSON(JSONObject json) {
		ResearchBean bean = new ResearchBean();
		bean.research_id = json.optString("research_id");
		bean.research_name = json.optString("research_name");
		bean.research_type = json.optString("research_type");
		bean.research_category = json.optString("research_category");
		bean.research_status = json.optString("research_status");
		bean.research_has_funds = json.optString("research_has_funds");
		bean.research_not_funds = json.optString("research_not_funds");
		bean.research_manager = json.optString("research_manager");
		bean.research_funds = json.optString("research_funds");
		bean.research_url = json.optString("research_url");
		// optJSONArray gives null when the key is missing or does not hold an array.
		// research_control therefore stays null in that case and also for an empty array, so it is
		// never a zero-length array and callers must check it for null.
		JSONArray arr = json.optJSONArray("research_control");
		if (arr != null && arr.length() > 0) {
			bean.research_control = new String[arr.length()];
			for (int i = 0; i < arr.length(); i++) {
				// Each element is converted to text, so ["a", 3] becomes {"a", "3"}.
				bean.research_control[i] = arr.optString(i);
			}
		}
		return bean;
	}

	public int id;
	public String research_id;
	public String research_name;
	public String research_type;
	public String research_category;
	public String research_status;
	public String research_has_funds;
	public String research_not_funds;
	public String research_manager;
	public String research_funds;
	public String research_url;
	public String[] research_control;
}
