/*
 * Keeps the reply's data value as a string in content. optString yields an empty string instead of
 * null when data is absent.
 */
package com.sylarix.sydx.request;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【获取消息返回类】 */
public class MessageResponse extends ApiResponse {
	
	final MessageRequest request;
	
	public final String content;
	
	public MessageResponse(MessageRequest request, JSONObject json) {
		super(json);
		this.request = request;
		this.content = json.optString("data");
	}
}
