/*
 * Holds the reply to the level and number request, parsed by ApiResponse, with its request.
 */
package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class DistNoAndLevelResult extends ApiResponse {

	final DistNoAndLevelRequest request;
	
	public DistNoAndLevelResult(DistNoAndLevelRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
