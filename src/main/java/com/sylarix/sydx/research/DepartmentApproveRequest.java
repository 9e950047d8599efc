/*
 * Posts research_id and isAgree to Research/doDepartmentApprove.do for one research item, and
 * parseResponse wraps the reply in a DepartmentApproveResult.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class DepartmentApproveRequest extends ApiRequest {

	private String researchId;
	private String isAgree;
	
	public DepartmentApproveRequest(String researchId, String isAgree) {
		super("Research/doDepartmentApprove.do");
		this.researchId=researchId;
		this.isAgree=isAgree;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		// The id goes out as research_id while isAgree keeps its field name, matching
		// CommitteeApproveRequest.
		params.put("research_id", this.researchId);
		params.put("isAgree", this.isAgree);
		return params;
	}

	public DepartmentApproveResult parseResult(final JSONObject jo) {
		return new DepartmentApproveResult(this, jo);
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
