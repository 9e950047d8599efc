/*
 * Reads the logged-in user from the reply's data object, or sets user to null when there is none.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.UserBean;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【登录返回类】 */
public class LoginResponse extends ApiResponse {
	
	final LoginRequest request;
	public final UserBean user;
	
	public LoginResponse(LoginRequest request, JSONObject json) {
		super(json);
		this.request = request;
		final JSONObject jsonObject = json.optJSONObject("data");
		if (jsonObject != null) {
			user = UserBean.parseJSON(jsonObject);
			// The account and password are copied from the request onto the parsed user, so the
			// bean holds the credentials that were sent.
			user.account = request.account;
			user.password = request.password;
			Log.i("devlog", "user name == " + user.user_name);
		} else {
			this.user = null;
		}
	}
}
