/*
 * Fills messages with one MessageBean per element of the data array, in the order the server sent
 * them.
 */
package com.sylarix.sydx.request;

import android.util.Log;

import com.sylarix.sydx.bean.MessageBean;
import com.sylarix.sydx.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 【消息列表返回类】 */
public class MessageListResponse extends ApiResponse {
	
	final MessageListRequest request;
	
	public final List messages = new ArrayList();
	
	public MessageListResponse(MessageListRequest request, JSONObject json) throws JSONException {
		super(json);
		this.request = request;
		
		final JSONArray array = json.optJSONArray("data");
		// With no data array, or an empty one, the constructor returns early and messages stays
		// empty.
		if (array == null || array.length() <= 0) {
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			MessageBean msg = MessageBean.parseJSON(array.getJSONObject(i));
			Log.i("devlog", "msg name == " + msg.msg_name);
			messages.add(msg);
		}
	}
}
