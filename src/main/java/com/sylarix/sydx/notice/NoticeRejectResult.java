/*
 * Holds the reject reply, parsed by ApiResponse, together with the request that produced it.
 */
package com.sylarix.sydx.notice;

import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class NoticeRejectResult extends ApiResponse {

	final NoticeRejectRequest request;
	
	public NoticeRejectResult(NoticeRejectRequest request, JSONObject jo) {
		super(jo);
		this.request = request;
	}
}
