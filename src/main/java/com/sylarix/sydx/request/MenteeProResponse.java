/*
 * Collects one MenteeProBean per element of the reply's data array into menteeProfiles, in reply
 * order, and keeps the request it answers.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.MenteeProBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 【获取学生过程表返回类】 */
public class MenteeProResponse extends ApiResponse {
	
	final MenteeProRequest request;
	
	public final List menteeProfiles = new ArrayList();
	
	public MenteeProResponse(MenteeProRequest request, JSONObject json) throws JSONException {
		super(json);
		this.request = request;
		
		final JSONArray array = json.optJSONArray("data");
		// A missing or empty data array leaves the list empty. An element that is not an object
		// throws JSONException out of the constructor.
		if (array == null || array.length() <= 0) {
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			MenteeProBean menteeProfile = MenteeProBean.parseJSON(array.getJSONObject(i));
			Log.i("devlog", "menteepro name == " + menteeProfile.project_name);
			menteeProfiles.add(menteeProfile);
		}
	}
}
