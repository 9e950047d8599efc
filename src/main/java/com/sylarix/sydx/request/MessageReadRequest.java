/*
 * Tells the server that the message with the given id has been read, sending the id as msg_id. The
 * reply is wrapped without parsing any fields.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【推送消息已读】 */
public class MessageReadRequest extends ApiRequest {
	
	private String msgId;
	
	public MessageReadRequest(String msgId) {
		super("MsgPush/pushMsgReaded.do");
		this.msgId=msgId;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params=new RequestParams();
		params.put("msg_id", msgId);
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
	 * This method has no try block and returns the new response directly, unlike the list
	 * requests.
	 */
	public MessageReadResponse buildResponse(JSONObject json) {
		return new MessageReadResponse(this, json);
	}
}
