/*
 * Sends a password change for the signed-in user. The user id and the old and new passwords go out
 * as three form parameters, and the reply is wrapped in a ChangePasswordResponse that parses no
 * fields of its own.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.AppConfig;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【修改密码接口】 */
public class ChangePasswordRequest extends ApiRequest {
	
	/** 用户id */
	private String userId = AppConfig.currentUserId;
	/** 旧密码 */
	private String oldPassword;
	/** 新密码 */
	private String newPassword;
	
	/**
	 * 【修改密码接口】
	 * @param oldPassword 旧密码
	 * @param newPassword 新密码
	 */
	public ChangePasswordRequest(String oldPassword, String newPassword) {
		// userId is read from AppConfig.currentUserId by its field initializer, which runs right
		// after this super call. A request built before the current user changes therefore still
		// sends the earlier id.
		super("User/pwdChange.do");
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("oldPassword", oldPassword);
		params.put("newPassword", newPassword);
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
	
	public ChangePasswordResponse buildResponse(JSONObject json) {
		return new ChangePasswordResponse(this, json);
	}
}
