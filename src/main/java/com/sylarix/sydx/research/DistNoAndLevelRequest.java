/*
 * Posts a research id with level and researchNum strings to Research/doDistNoAndLevel.do;
 * parseResponse wraps the reply in a DistNoAndLevelResult.
 */
package com.sylarix.sydx.research;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class DistNoAndLevelRequest extends ApiRequest {

	private String researchId;
	private String level;
	/**
	 * Kept as a string and sent unchanged, so any numeric formatting is the caller's job.
	 */
	private String researchNum;
	
	public DistNoAndLevelRequest(String researchId, String level, String researchNum) {
		super("Research/doDistNoAndLevel.do");
		this.researchId=researchId;
		this.level=level;
		this.researchNum=researchNum;
	}

	@Override
	protected RequestParams getParams() {
		// Keys follow the wire names: research_id in snake_case, researchNum in camel case.
		RequestParams params = new RequestParams();
		params.put("research_id", this.researchId);
		params.put("level", this.level);
		params.put("researchNum", this.researchNum);
		return params;
	}

	public DistNoAndLevelResult parseResult(final JSONObject jo) {
		return new DistNoAndLevelResult(this, jo);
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
