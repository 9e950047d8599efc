/*
 * Decodes one accommodation entry from a JSON object into nine string fields named after their
 * keys, leaving id at 0. Prices and counts such as accom_price and accom_num are kept as text, so
 * a price of 120.5 arrives as "120.5" and must be parsed before use.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ReceptionAccomBean implements Serializable {
	public static final String TAG_BEAN_ACCOM = "tag_bean_accom";
	private static final long serialVersionUID = 1L;

	/**
	 * Any key absent from json leaves its field as an empty string.
	 */
	public static ReceptionAccomBean parseJSON(JSONObject json) {
		ReceptionAccomBean bean = new ReceptionAccomBean();
		bean.accom_sex = json.optString("accom_sex");
		bean.accom_position = json.optString("accom_position");
		bean.accom_name = json.optString("accom_name");
		bean.accom_floor = json.optString("accom_floor");
		bean.accom_type = json.optString("accom_type");
		bean.accom_num = json.optString("accom_num");
		bean.accom_otherprice = json.optString("accom_otherprice");
		bean.accom_status = json.optString("accom_status");
		bean.accom_price = json.optString("accom_price");
		return bean;
	}

	public int id;
	public String accom_sex;
	public String accom_position;
	public String accom_name;
	public String accom_floor;
	public String accom_type;
	public String accom_num;
	public String accom_otherprice;
	public String accom_status;
	public String accom_price;

}
