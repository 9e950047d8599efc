/*
 * Decodes one confirmation-list entry from a JSON object into string fields, and offers plain
 * getters and setters over the same public fields. parseJSON reads nine keys whose names match the
 * fields one to one, so a missing key gives an empty string rather than null. The numeric id is
 * not set by the parser and stays 0 until a caller assigns it.
 */
package com.sylarix.sydx.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ConfirmListBean implements Serializable {
	/**
	 * Changing it stops instances serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Builds a new bean on each call. Values stored as numbers in the JSON are kept in their
	 * string form, so a list_id of 42 becomes "42". A null json throws NullPointerException.
	 */
	public static ConfirmListBean parseJSON(JSONObject json) {
		ConfirmListBean bean = new ConfirmListBean();
		bean.list_id = json.optString("list_id");
		bean.list_name = json.optString("list_name");
		bean.list_start = json.optString("list_start");
		bean.list_end = json.optString("list_end");
		bean.list_contact = json.optString("list_contact");
		bean.list_contactmobile = json.optString("list_contactmobile");
		bean.list_principal = json.optString("list_principal");
		bean.list_principalmobile = json.optString("list_principalmobile");
		bean.list_url = json.optString("list_url");
		return bean;
	}

	/**
	 * Not filled from JSON, so it defaults to 0.
	 */
	public int id;
	public String list_id;
	public String list_name;
	public String list_start;
	public String list_end;
	public String list_contact;
	public String list_contactmobile;
	public String list_principal;
	public String list_principalmobile;
	public String list_url;

	public String getList_contact() {
		return list_contact;
	}

	public String getList_contactmobile() {
		return list_contactmobile;
	}

	public String getList_end() {
		return list_end;
	}

	public String getList_id() {
		return list_id;
	}

	public String getList_name() {
		return list_name;
	}

	public String getList_principal() {
		return list_principal;
	}

	public String getList_principalmobile() {
		return list_principalmobile;
	}

	public String getList_start() {
		return list_start;
	}

	public String getList_url() {
		return list_url;
	}

	public void setList_contact(String list_contact) {
		this.list_contact = list_contact;
	}

	public void setList_contactmobile(String list_contactmobile) {
		this.list_contactmobile = list_contactmobile;
	}

	public void setList_end(String list_end) {
		this.list_end = list_end;
	}

	public void setList_id(String list_id) {
		this.list_id = list_id;
	}

	public void setList_name(String list_name) {
		this.list_name = list_name;
	}

	public void setList_principal(String list_principal) {
		this.list_principal = list_principal;
	}

	public void setList_principalmobile(String list_principalmobile) {
		this.list_principalmobile = list_principalmobile;
	}

	public void setList_start(String list_start) {
		this.list_start = list_start;
	}

	public void setList_url(String list_url) {
		this.list_url = list_url;
	}

}
