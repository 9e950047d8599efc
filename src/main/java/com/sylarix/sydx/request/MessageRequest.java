/*
 * Fetches a single message with no parameters. MessageResponse keeps the reply's data value as
 * text.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【获取消息】 */
public class MessageRequest extends ApiRequest {
	
	
	public MessageRequest() {
		super("MsgPush/getMessage.do");
	}
	
	@Override
	protected RequestParams getParams() {
		// An empty parameter set is returned, so the call goes out with no form fields.
		RequestParams params=new RequestParams();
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
	
	public MessageResponse buildResponse(JSONObject json) {
		return new MessageResponse(this, json);
	}
}
