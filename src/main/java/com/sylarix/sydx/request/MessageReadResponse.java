/*
 * Wraps the reply to a message-read call together with its request, and reads no fields of its
 * own.
 */
package com.sylarix.sydx.request;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【推送消息已读返回类】 */
public class MessageReadResponse extends ApiResponse {
	
	final MessageReadRequest request;
	
	public MessageReadResponse(MessageReadRequest request, JSONObject json) {
		super(json);
		this.request = request;
	}
}
