/*
 * Posts a single research_id to Research/doOver.do and wraps the reply in a ResearchOverResult via
 * parseResponse.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class ResearchOverRequest extends ApiRequest {

	private String researchId;

	public ResearchOverRequest(String researchId) {
		super("Research/doOver.do");
		this.researchId=researchId;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("research_id", this.researchId);
		return params;
	}

	/**
	 * Builds the result directly, so unlike the list requests it never returns null.
	 */
	public ResearchOverResult parseResult(final JSONObject jo) {
		return new ResearchOverResult(this, jo);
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
