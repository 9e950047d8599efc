/*
 * Fetches one research item by posting research_id to Research/showResearchInfo.do; parseResponse
 * hands the reply to ResearchInfoResult, which turns its data object into a ResearchBean.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class ResearchInfoRequest extends ApiRequest {

	private String researchId;

	public ResearchInfoRequest(String researchId) {
		super("Research/showResearchInfo.do");
		this.researchId=researchId;
	}
	

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("research_id", this.researchId);
		return params;
	}

	/**
	 * Unlike ResearchListRequest, nothing is caught here, so the result is never null.
	 */
	public ResearchInfoResult parseResult(final JSONObject jo) {
		return new ResearchInfoResult(this, jo);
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
