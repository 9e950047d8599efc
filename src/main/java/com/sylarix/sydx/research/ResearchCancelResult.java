/*
 * Holds the cancel reply, parsed by ApiResponse, together with the request that produced it.
 */
package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class ResearchCancelResult extends ApiResponse {

	final ResearchCancelRequest request;
	
	public ResearchCancelResult(ResearchCancelRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
