/*
 * Posts the final review of one research item to Research/doFinalApprove.do: three comment texts
 * and a visibility flag alongside research_id. The comment and visibility keys are the same ones
 * ReviewApproveResult reads from the reviewApprove.do reply, so values fetched there can be sent
 * back here.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class FinalApproveRequest extends ApiRequest {

	private String researchId;
	private String committeeComment;
	private String expertComment;
	private String departmentComment;
	private String isVisible;
	
	public FinalApproveRequest(String researchId,String committeeComment,String expertComment,String departmentComment,String isVisible) {
		super("Research/doFinalApprove.do");
		this.researchId=researchId;
		this.committeeComment=committeeComment;
		this.expertComment=expertComment;
		this.departmentComment=departmentComment;
		this.isVisible=isVisible;
	}
	

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		// Each field gets a research prefix on the wire, for example committeeComment goes out as
		// researchCommitteeComment.
		params.put("research_id", this.researchId);
		params.put("researchCommitteeComment", this.committeeComment);
		params.put("researchExpertComment", this.expertComment);
		params.put("researchDepartmentComment", this.departmentComment);
		params.put("researchIsVisible", this.isVisible);
		return params;
	}

	/**
	 * Wraps the reply in a FinalApproveResult; parseResponse calls this.
	 */
	public FinalApproveResult parseResult(final JSONObject jo) {
		return new FinalApproveResult(this, jo);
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
