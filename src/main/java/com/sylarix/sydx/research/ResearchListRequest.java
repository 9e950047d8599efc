/*
 * Fetches one page of research items from Research/getResearchList.do and turns the reply into a
 * ResearchListResult through parseResponse and parseResult.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests one page of research items; keyword and researchType are sent as given.
 */
public class ResearchListRequest extends ApiRequest {

	private String keyword;
	private String researchType;
	/**
	 * page and pageSize are ints here but go out as decimal strings, for example page 2 and
	 * pageSize 20 become "2" and "20".
	 */
	private int page;
	private int pageSize;
	
	public ResearchListRequest(String keyword, String researchType, int page, int pageSize) {
		super("Research/getResearchList.do");
		this.keyword=keyword;
		this.researchType=researchType;
		this.page=page;
		this.pageSize=pageSize;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		// The keyword travels under the key str, not keyword.
		params.put("str", this.keyword);
		params.put("research_type", this.researchType);
		params.put("page", this.page+"");
		params.put("pageSize", this.pageSize+"");
		return params;
	}

	/**
	 * A JSONException while parsing is printed and null is returned instead of a partial list.
	 */
	public ResearchListResult parseResult(final JSONObject jo) {
		try {
			return new ResearchListResult(this, jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected int getRequestType() {
		return 2;
	}

	@Override
	public ApiResponse parseResponse(final JSONObject jo) {
		return parseResult(jo);
	}

}
