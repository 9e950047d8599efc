/*
 * Holds the report reply, parsed by ApiResponse, with the request that made it.
 */
package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class ReportResult extends ApiResponse {

	final ReportRequest request;
	
	public ReportResult(ReportRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
