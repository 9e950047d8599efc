package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.bean.ResearchBean;

import org.json.JSONObject;

public class ResearchInfoResult extends ApiResponse {

	final ResearchInfoRequest request;
	
	public final ResearchBean research;
	
	/**
	 * Builds the bean from the "data" object; a reply without one (a refusal) gives an empty bean.
	 */
	public ResearchInfoResult(ResearchInfoRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
		
		JSONObject researchObj = jo.optJSONObject("data");
		if (researchObj == null) {
			researchObj = new JSONObject();
		}
		research = ResearchBean.parseJSON(researchObj);
	}
}
