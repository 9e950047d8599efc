/*
 * Posts a single research_id to Research/doCancel.do and wraps the reply in a
 * ResearchCancelResult, which adds nothing beyond what ApiResponse parses.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class ResearchCancelRequest extends ApiRequest {

	private String researchId;
	
	public ResearchCancelRequest(String researchId) {
		super("Research/doCancel.do");
		this.researchId=researchId;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		// Only the id is sent; ResearchOverRequest sends the same key to Research/doOver.do.
		params.put("research_id", this.researchId);
		return params;
	}

	public ResearchCancelResult parseResult(final JSONObject jo) {
		return new ResearchCancelResult(this, jo);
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
