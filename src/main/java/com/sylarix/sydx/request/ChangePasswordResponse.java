/*
 * Wraps the reply to a password change together with its request, and reads no fields of its own.
 */
package com.sylarix.sydx.request;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【修改密码返回类】 */
public class ChangePasswordResponse extends ApiResponse {
	
	final ChangePasswordRequest request;
	
	public ChangePasswordResponse(ChangePasswordRequest request, JSONObject json) {
		super(json);
		this.request = request;
	}
}
