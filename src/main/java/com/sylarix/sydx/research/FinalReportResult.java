/*
 * Holds the final report reply, parsed by ApiResponse, with the request that produced it.
 */
package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class FinalReportResult extends ApiResponse {

	final FinalReportRequest request;
	
	public FinalReportResult(FinalReportRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
