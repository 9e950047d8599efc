/*
 * Turns the reply's data array into BacklogBean entries, in array order, and keeps the originating
 * request alongside them.
 */
package com.sylarix.sydx.notice;

import android.util.Log;

import com.sylarix.sydx.net.ApiResponse;
import com.sylarix.sydx.bean.BacklogBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListResult extends ApiResponse {

	final NoticeListRequest request;

	public final List<BacklogBean> notices = new ArrayList<BacklogBean>();
	
	public NoticeListResult(NoticeListRequest request, JSONObject jo) throws JSONException {
		super(jo);
		this.request = request;
		
		// optJSONArray yields null when data is missing or is not an array, so such a reply leaves
		// notices empty.
		JSONArray noticeList = jo.optJSONArray("data");
		if(noticeList != null && noticeList.length()>0) {
			for (int i = 0; i < noticeList.length(); ++i) {
				// getJSONObject throws JSONException for a non-object element, which aborts the
				// whole parse.
				JSONObject noticeObj = noticeList.getJSONObject(i);
				BacklogBean notice = BacklogBean.parseNotifyJSON(noticeObj);
				Log.i("fxq", "BacklogBean_ name == "+notice.backlog_name);
				notices.add(notice);
			}
		}
	}
	
}
