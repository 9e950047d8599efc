/*
 * Parses the mentee list reply into MenteeBean objects, one per data element in reply order.
 * mentees stays empty when data is missing or empty.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.MenteeBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 【获取带教列表返回类】 */
public class MenteeListResponse extends ApiResponse {
	
	final MenteeListRequest request;
	
	public final List mentees = new ArrayList();
	
	public MenteeListResponse(MenteeListRequest request, JSONObject json) throws JSONException {
		super(json);
		this.request = request;
		
		final JSONArray array = json.optJSONArray("data");
		if (array == null || array.length() <= 0) {
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			MenteeBean mentee = MenteeBean.parseJSON(array.getJSONObject(i));
			// Each mentee is tagged with the project id that was sent, so the bean records which
			// project it was listed under.
			mentee.project_id = request.projectId;
			Log.i("devlog", "mentee name == " + mentee.mentee_name);
			mentees.add(mentee);
		}
	}
}
