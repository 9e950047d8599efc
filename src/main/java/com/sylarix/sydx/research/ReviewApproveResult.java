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
		
		// The constructor throws NullPointerException if "data" is missing or not an object; a key
		// absent inside it gives an empty string.
		JSONObject data = jo.optJSONObject("data");
		committeeComment = data.optString("researchCommitteeComment");
		expertComment = data.optString("researchExpertComment");
		departmentComment = data.optString("researchDepartmentComment");
		isVisible = data.optString("researchIsVisible");
	}
}
