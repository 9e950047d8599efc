/*
 * Holds the committee approval reply, parsed by ApiResponse, along with the request that produced
 * it.
 */
package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class CommitteeApproveResult extends ApiResponse {

	final CommitteeApproveRequest request;
	
	public CommitteeApproveResult(CommitteeApproveRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
