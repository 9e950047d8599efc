/*
 * Parses the backlog list reply. The base class reads the JSON first, then each element of "data"
 * becomes a BacklogBean, kept in array order.
 */
package com.sylarix.sydx.request;

import com.sylarix.sydx.bean.BacklogBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 【获取待办列表返回类】 */
public class BacklogListResponse extends ApiResponse {

	final BacklogListRequest request;

	public final List<BacklogBean> backlogs = new ArrayList<BacklogBean>();

	public BacklogListResponse(BacklogListRequest request, JSONObject json) throws JSONException {
		super(json);
		this.request = request;
		// A missing "data" array leaves backlogs empty.
		JSONArray array = json.optJSONArray("data");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// A non-object element makes getJSONObject throw, so the constructor fails instead
				// of skipping that element.
				backlogs.add(BacklogBean.parseJSON(array.getJSONObject(i)));
			}
		}
	}
}
