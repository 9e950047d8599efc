/*
 * Requests one page of messages, sending only page and pageSize. MessageListResponse turns the
 * reply's data array into MessageBean objects.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** 【获取消息列表】 */
public class MessageListRequest extends ApiRequest {
	
	private int page;
	private int pageSize;
	
	public MessageListRequest(int page, int pageSize) {
		super("MsgPush/getMessageList.do");
		this.page = page;
		this.pageSize = pageSize;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params=new RequestParams();
		// Both numbers are converted to strings here: page 1 and pageSize 10 become "1" and "10".
		params.put("page", page+"");
		params.put("pageSize", pageSize+"");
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
	 * Returns null if building the response throws JSONException.
	 */
	public MessageListResponse buildResponse(JSONObject json) {
		MessageListResponse response = null;
		try {
			response = new MessageListResponse(this, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
