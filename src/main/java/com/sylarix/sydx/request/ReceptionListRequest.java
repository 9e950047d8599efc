/*
 * Requests one page of reception records, filtered by search text, type and visit window. The
 * constructor stores the filters, getParams sends them as six form fields, and
 * ReceptionListResponse parses the reply into ConfirmListBean objects.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** 【getReception获取接待列表】 */
public class ReceptionListRequest extends ApiRequest {
	
	private String keyword;
	private String type;
	private String timeCome;
	private String timeLeave;
	private int page;
	private int pageSize;
	
	/**
	 * 【getReception获取接待列表】
	 * @param keyword 搜索文字
	 * @param type 类型
	 * @param timeCome 来访时间
	 * @param timeLeave 离开时间
	 * @param page 页码
	 * @param pageSize 每页数据条数
	 */
	public ReceptionListRequest(String keyword, int type, String timeCome, String timeLeave, int page, int pageSize) {
		super("Reception/getReception.do");
		this.keyword = keyword;
		// The int type is stored as its decimal string, so a type of 1 is sent as "1".
		this.type = type + "";
		this.timeCome = timeCome;
		this.timeLeave = timeLeave;
		this.page = page;
		this.pageSize = pageSize;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		// The keyword is sent under the key str, as in the mentee list request.
		params.put("str", keyword);
		params.put("type", type);
		params.put("time_come", timeCome);
		params.put("time_leave", timeLeave);
		params.put("page", page + "");
		params.put("pageSize", pageSize + "");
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
	public ReceptionListResponse buildResponse(JSONObject json) {
		ReceptionListResponse response = null;
		try {
			response = new ReceptionListResponse(this, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
