/*
 * Holds the pass reply, parsed by ApiResponse, together with the request that produced it.
 */
package com.sylarix.sydx.notice;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class NoticePassResult extends ApiResponse {

	final NoticePassRequest request;
	
	public NoticePassResult(NoticePassRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
