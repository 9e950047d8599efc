package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

/**
 * Exposes the review fields under the same keys that FinalApproveRequest sends.
 */
public class ReviewApproveResult extends ApiResponse {

	final ReviewApproveRequest request;
	
	public final String committeeComment;
	public final String expertComment;
	public final String departmentComment;
	public final String isVisible;
	
	public ReviewApproveResult(ReviewApproveRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
		
		// A reply without a "data" object (a refusal) reads as empty fields; a key absent inside it
		// gives an empty string too.
		JSONObject data = jo.optJSONObject("data");
		if (data == null) {
			data = new JSONObject();
		}
		committeeComment = data.optString("researchCommitteeComment");
		expertComment = data.optString("researchExpertComment");
		departmentComment = data.optString("researchDepartmentComment");
		isVisible = data.optString("researchIsVisible");
	}
}
