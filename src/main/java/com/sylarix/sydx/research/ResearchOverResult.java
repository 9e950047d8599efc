/*
 * Holds the doOver reply, parsed by ApiResponse, with the request that produced it.
 */
package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class ResearchOverResult extends ApiResponse {

	final ResearchOverRequest request;
	
	public ResearchOverResult(ResearchOverRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
