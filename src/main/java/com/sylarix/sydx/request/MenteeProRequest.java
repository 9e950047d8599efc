/*
 * Fetches the process records for one mentee by sending its id as mentee_id. MenteeProResponse
 * parses the reply's data array into MenteeProBean objects.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** 【获取学生过程表】 */
public class MenteeProRequest extends ApiRequest {
	
	/** 当前的学生ID */
	private String menteeId;
	
	public MenteeProRequest(String menteeId) {
		super("Mentee/getMenteePro.do");
		this.menteeId = menteeId;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params=new RequestParams();
		params.put("mentee_id", menteeId);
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
	 * Returns null when parsing throws JSONException, because the exception is only printed.
	 */
	public MenteeProResponse buildResponse(JSONObject json) {
		MenteeProResponse response = null;
		try {
			response = new MenteeProResponse(this, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
