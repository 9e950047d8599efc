/*
 * Decodes one classroom booking from JSON into six string fields whose names match the keys,
 * leaving id at 0. Start and end times and the price are stored as the text received, so comparing
 * times or adding up prices needs parsing first. A missing key becomes an empty string.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ReceptionRoomBean implements Serializable {
	public static final String TAG_BEAN_ROOM = "tag_bean_room";
	private static final long serialVersionUID = 1L;

	public static ReceptionRoomBean parseJSON(JSONObject json) {
		ReceptionRoomBean bean = new ReceptionRoomBean();
		bean.classroom_start = json.optString("classroom_start");
		bean.classroom_price = json.optString("classroom_price");
		bean.classroom_use = json.optString("classroom_use");
		bean.classroom_note = json.optString("classroom_note");
		bean.classroom_end = json.optString("classroom_end");
		bean.classroom_num = json.optString("classroom_num");
		return bean;
	}

	public int id;
	public String classroom_start;
	public String classroom_price;
	public String classroom_use;
	public String classroom_note;
	public String classroom_end;
	public String classroom_num;
}
