/*
 * Builds confirmList from the reception reply, one ConfirmListBean per element of the data array
 * in reply order.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.ConfirmListBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 【getReception获取接待列表】 */
public class ReceptionListResponse extends ApiResponse {
	
	final ReceptionListRequest request;
	
	public final List confirmList = new ArrayList();
	
	public ReceptionListResponse(ReceptionListRequest request, JSONObject json) throws JSONException {
		super(json);
		this.request = request;
		
		final JSONArray array = json.optJSONArray("data");
		// A missing or empty data array leaves confirmList empty. An element that is not an object
		// throws JSONException, which the request's buildResponse turns into a null result.
		if (array == null || array.length() <= 0) {
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			ConfirmListBean detail = ConfirmListBean.parseJSON(array.getJSONObject(i));
			Log.i("devlog", "ConfirmListBean_ name == " + detail.list_name);
			confirmList.add(detail);
		}
	}
}
