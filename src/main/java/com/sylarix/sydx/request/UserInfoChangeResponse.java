/*
 * Wraps the reply to a user info change together with the request that made it; no fields are
 * parsed.
 */
package com.sylarix.sydx.request;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class UserInfoChangeResponse extends ApiResponse {
	
	final UserInfoChangeRequest request;
	
	public UserInfoChangeResponse(UserInfoChangeRequest request, JSONObject json) {
		super(json);
		this.request = request;
		
	}
}
