/*
 * Asks the server for the to-do list of one category. The type given to the constructor is sent as
 * the only form parameter, and buildResponse wraps the JSON reply in a BacklogListResponse.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** 【待办列表】 */
public class BacklogListRequest extends ApiRequest {
	
	private String type;
	
	/**
	 * 【获取待办列表】
	 * @param type 待办信息类别
	 */
	public BacklogListRequest(String type) {
		super("MsgPush/getBacklogList.do");
		this.type = type;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("type", type);
		return params;
	}
	
	@Override
	protected int getRequestType() {
		return 2;
	}
	
	@Override
	public ApiResponse parseResponse(JSONObject json) {
		return buildResponse(json);
	}
	
	/**
	 * If building the response throws JSONException, the stack trace is printed and null is
	 * returned, so callers of parseResponse must allow for a null result.
	 */
	public BacklogListResponse buildResponse(JSONObject json) {
		BacklogListResponse response = null;
		try {
			response = new BacklogListResponse(this, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
