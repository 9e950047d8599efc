/*
 * Holds the final approval reply, parsed by ApiResponse, with the request that produced it.
 */
package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class FinalApproveResult extends ApiResponse {

	final FinalApproveRequest request;
	
	public FinalApproveResult(FinalApproveRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
