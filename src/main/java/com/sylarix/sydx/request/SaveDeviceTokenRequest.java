/*
 * Registers a push device token for a project. The project id and token go out as project_id and
 * deviceToken, and the reply is wrapped in SaveDeviceTokenResponse without further parsing.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/** 【保存设备令牌请求】 */
public class SaveDeviceTokenRequest extends ApiRequest {
	
	/** 项目id */
	private String projectId;
	/** 推送tocken */
	private String deviceToken;
	
	public SaveDeviceTokenRequest(String projectId,String deviceToken) {
		super("Notice/saveDeviceTokenInfo.do");
		this.projectId=projectId;
		this.deviceToken=deviceToken;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params=new RequestParams();
		// The two keys use different naming styles: project_id and deviceToken.
		params.put("project_id", projectId);
		params.put("deviceToken", deviceToken);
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
	
	public SaveDeviceTokenResponse buildResponse(JSONObject json) {
		return new SaveDeviceTokenResponse(this, json);
	}
}
