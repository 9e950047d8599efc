/*
 * Posts a single research_id to Research/doFinalReport.do and wraps the reply in a
 * FinalReportResult; MiddleReportRequest has the same shape for another endpoint.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class FinalReportRequest extends ApiRequest {

	private String researchId;

	public FinalReportRequest(String researchId) {
		super("Research/doFinalReport.do");
		this.researchId=researchId;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		// The id is passed through as given, under the key research_id.
		params.put("research_id", this.researchId);
		return params;
	}

	public FinalReportResult parseResult(final JSONObject jo) {
		return new FinalReportResult(this, jo);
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
