/*
 * Posts research_id to Research/reviewApprove.do; the ReviewApproveResult built from the reply
 * reads the three comment fields and the visibility flag that FinalApproveRequest sends under the
 * same keys.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class ReviewApproveRequest extends ApiRequest {

	private String researchId;

	public ReviewApproveRequest(String researchId) {
		super("Research/reviewApprove.do");
		this.researchId=researchId;
	}
	

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("research_id", this.researchId);
		return params;
	}

	/**
	 * Never returns null; a reply without a data object still yields a result with empty strings.
	 */
	public ReviewApproveResult parseResult(final JSONObject jo) {
		return new ReviewApproveResult(this, jo);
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
