/*
 * Decodes one vehicle booking from a JSON object into thirteen string fields whose names match the
 * keys. id is not set and stays 0. Times, the passenger count and phone numbers all stay strings,
 * so a car_peoplenum of 4 is stored as "4".
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ReceptionCarBean implements Serializable {
	public static final String TAG_BEAN_CAR = "tag_bean_car";
	private static final long serialVersionUID = 1L;

	/**
	 * Each call returns a new bean. A null json throws NullPointerException, and a missing key
	 * gives an empty string.
	 */
	public static ReceptionCarBean parseJSON(JSONObject json) {
		ReceptionCarBean bean = new ReceptionCarBean();
		bean.car_num = json.optString("car_num");
		bean.car_peoplename = json.optString("car_peoplename");
		bean.car_name = json.optString("car_name");
		bean.car_mobile = json.optString("car_mobile");
		bean.car_start = json.optString("car_start");
		bean.car_end = json.optString("car_end");
		bean.car_waitplace = json.optString("car_waitplace");
		bean.car_peoplenum = json.optString("car_peoplenum");
		bean.car_driver = json.optString("car_driver");
		bean.car_drivermobile = json.optString("car_drivermobile");
		bean.car_approvalstart = json.optString("car_approvalstart");
		bean.car_approvalend = json.optString("car_approvalend");
		bean.car_place = json.optString("car_place");
		return bean;
	}

	public int id;
	public String car_num;
	public String car_peoplename;
	public String car_name;
	public String car_mobile;
	public String car_start;
	public String car_end;
	public String car_waitplace;
	public String car_peoplenum;
	public String car_driver;
	public String car_drivermobile;
	public String car_approvalstart;
	public String car_approvalend;
	public String car_place;
}
