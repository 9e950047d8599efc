/*
 * Rejects one notice by posting seqId, reason and operation to Notice/doNoticePassOrNo.do, the
 * endpoint NoticePassRequest also uses; unlike that request it sends no top or mailRemind.
 */
package com.sylarix.sydx.notice;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class NoticeRejectRequest extends ApiRequest {

	private String seqId;
	private String operation;//0为不通过
	private String reason;
	
	//seqId	流水号	string	
	//reason	原因	string	
	//operation	操作方法	
	//1 通过
	//0 不通过	string	
	public NoticeRejectRequest(String seqId, String reason) {
		super("Notice/doNoticePassOrNo.do");
		this.seqId=seqId;
		// Set here, not by the caller, so every instance sends the rejecting outcome.
		operation="0";
		this.reason=reason;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("seqId", this.seqId);
		params.put("reason", this.reason);
		params.put("operation", this.operation);
		return params;
	}

	/**
	 * Wraps the reply in a NoticeRejectResult; reached through parseResponse.
	 */
	public NoticeRejectResult parseResult(final JSONObject jo) {
		return new NoticeRejectResult(this, jo);
	}
	
	@Override
	protected int getRequestType() {
		return 2;
	}

	@Override
	public ApiResponse parseResponse(final JSONObject jo) {
		return parseResult(jo);
	}

}
