/*
 * Wraps the reply to a device-token save together with its request, and reads no fields of its
 * own.
 */
package com.sylarix.sydx.request;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【保存设备返回类】 */
public class SaveDeviceTokenResponse extends ApiResponse {
	
	final SaveDeviceTokenRequest request;
	
	public SaveDeviceTokenResponse(SaveDeviceTokenRequest request, JSONObject json) {
		super(json);
		this.request = request;
	}
}
