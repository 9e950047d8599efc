/*
 * Approves one notice by posting seqId, top, operation and mailRemind to
 * Notice/doNoticePassOrNo.do; NoticeRejectRequest posts to the same endpoint with operation 0 and
 * a reason instead.
 */
package com.sylarix.sydx.notice;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONObject;

public class NoticePassRequest extends ApiRequest {

	private String seqId;
	private String top;
	private String operation;//1为通过
	private String mailRemind;
	
	//seqId	流水号	string	
	//top	类型标识	string	
	//operation	操作方法	
	//1 通过
	//0 不通过	string	
	public NoticePassRequest(String seqId, String top,String mailRemind) {
		super("Notice/doNoticePassOrNo.do");
		this.seqId=seqId;
		this.top=top;
		// Fixed here rather than passed in, so this class can only send the approving outcome.
		operation="1";
		this.mailRemind = mailRemind;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = new RequestParams();
		params.put("seqId", this.seqId);
		params.put("top", this.top);
		params.put("operation", this.operation);
		params.put("mailRemind", this.mailRemind);
		return params;
	}

	/**
	 * Wraps the reply in a NoticePassResult that keeps this request; parseResponse goes through
	 * here.
	 */
	public NoticePassResult parseResult(final JSONObject jo) {
		return new NoticePassResult(this, jo);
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
