/*
 * Asks Notice/getNotice.do for the notice list, sending no parameters, and turns the reply into a
 * NoticeListResult through parseResponse and parseResult.
 */
package com.sylarix.sydx.notice;

import com.loopj.android.http.RequestParams;
import com.sylarix.sydx.net.ApiRequest;
import com.sylarix.sydx.net.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListRequest extends ApiRequest {

	public NoticeListRequest() {
		super("Notice/getNotice.do");
	}
	

	@Override
	protected RequestParams getParams() {
		return new RequestParams();
	}

	/**
	 * A JSONException while building the result is printed and turned into a null return.
	 */
	public NoticeListResult parseResult(final JSONObject jo) {
		try {
			return new NoticeListResult(this, jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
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
