/*
 * Holds the department approval reply, parsed by ApiResponse, along with the request that produced
 * it.
 */
package com.sylarix.sydx.research;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class DepartmentApproveResult extends ApiResponse {

	final DepartmentApproveRequest request;
	
	public DepartmentApproveResult(DepartmentApproveRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
