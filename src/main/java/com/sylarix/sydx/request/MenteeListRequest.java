/*
 * Requests one page of the mentee list, filtered by search text, project and sex. The five
 * constructor values become form parameters, and MenteeListResponse builds MenteeBean objects from
 * the reply.
 */
package com.sylarix.sydx.request;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** 【获取带教列表】 */
public class MenteeListRequest extends ApiRequest {
	
	private String keyword;
	
	/**
	 * Left package-visible so that MenteeListResponse can copy it onto each parsed mentee.
	 */
	String projectId;
	
	private String menteeSex;
	
	private int page;
	private int pageSize;
	
	/**
	 * 【获取带教列表】
	 * @param keyword 搜索信息
	 * @param projectId 当前项目id
	 * @param menteeSex 学生性别
	 * @param page 分页所需参数
	 * @param pageSize 分页所需参数
	 */
	public MenteeListRequest(String keyword, String projectId, String menteeSex, int page, int pageSize) {
		super("Mentee/getMenteeList.do");
		this.keyword = keyword;
		this.projectId = projectId;
		this.menteeSex = menteeSex;
		this.page = page;
		this.pageSize = pageSize;
	}
	
	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		// The keyword is sent under the key str.
		params.put("str", keyword);
		params.put("project_id", projectId);
		params.put("mentee_sex", menteeSex);
		// The page values are sent as decimal strings, so page 2 with pageSize 20 goes out as "2"
		// and "20".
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
	
	public MenteeListResponse buildResponse(JSONObject json) {
		MenteeListResponse response = null;
		try {
			response = new MenteeListResponse(this, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
