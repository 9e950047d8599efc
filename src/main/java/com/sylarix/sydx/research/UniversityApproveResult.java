/*
 * Holds the university approval reply, parsed by ApiResponse, with the request that produced it.
 */
package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class UniversityApproveResult extends ApiResponse {

	final UniversityApproveRequest request;
	
	public UniversityApproveResult(UniversityApproveRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
