/*
 * Logs in by sending the account and password as form parameters. buildResponse parses the reply
 * and also stores the resulting user on this request, so callers can read the user from either
 * object.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.bean.UserBean;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【登录请求接口】 */
public class LoginRequest extends ApiRequest {
	
	/** 账号 */
	String account;
	/** 密码 */
	String password;
	/** 登录成功后的用户 */
	public UserBean user;
	
	/**
	 * 【登录请求接口】
	 * @param account 账号
	 * @param password 密码
	 */
	public LoginRequest(String account, String password) {
		super("User/Login.do");
		this.account = account;
		this.password = password;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("account", account);
		params.put("password", password);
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
	
	public LoginResponse buildResponse(JSONObject json) {
		LoginResponse response = new LoginResponse(this, json);
		// user stays null when the reply has no data object, and it is replaced each time
		// buildResponse runs.
		user = response.user;
		return response;
	}
}
