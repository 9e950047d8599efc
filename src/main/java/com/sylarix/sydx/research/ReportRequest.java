/*
 * Posts a research_id with a name and a reportDate string to Research/doReport.do, and
 * parseResponse wraps the reply in a ReportResult.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class ReportRequest extends ApiRequest {

	private String researchId;
	private String name;
	/**
	 * A string sent unchanged; no date format is enforced or converted here.
	 */
	private String reportDate;
	
	public ReportRequest(String researchId, String name, String reportDate) {
		super("Research/doReport.do");
		this.researchId=researchId;
		this.name=name;
		this.reportDate=reportDate;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("research_id", this.researchId);
		params.put("name", this.name);
		params.put("reportDate", this.reportDate);
		return params;
	}

	/**
	 * Returns a new ReportResult bound to this request, never null.
	 */
	public ReportResult parseResult(final JSONObject jo) {
		return new ReportResult(this, jo);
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
