/*
 * Posts research_id and isAgree to Research/doCommitteeApprove.do for one research item, and
 * parseResponse wraps the reply in a CommitteeApproveResult.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class CommitteeApproveRequest extends ApiRequest {

	private String researchId;
	/**
	 * Passed through unchanged; DepartmentApproveRequest and UniversityApproveRequest send the
	 * same two keys to their own endpoints.
	 */
	private String isAgree;
	
	public CommitteeApproveRequest(String researchId, String isAgree) {
		super("Research/doCommitteeApprove.do");
		this.researchId=researchId;
		this.isAgree=isAgree;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("research_id", this.researchId);
		params.put("isAgree", this.isAgree);
		return params;
	}

	public CommitteeApproveResult parseResult(final JSONObject jo) {
		return new CommitteeApproveResult(this, jo);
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
