/*
 * Holds the middle report reply, parsed by ApiResponse, with the request that produced it.
 */
package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class MiddleReportResult extends ApiResponse {

	final MiddleReportRequest request;
	
	public MiddleReportResult(MiddleReportRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
