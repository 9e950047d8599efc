/*
 * Caches the driver, number and approval views of one ReceptionCarAdapter row.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class ReceptionCarViewHolder {

	public TextView driverView;
	
	public TextView numView;
	
	public TextView approvalView;
	
	final ReceptionCarAdapter adapter;
	
	ReceptionCarViewHolder(ReceptionCarAdapter adapter){
		this.adapter = adapter;
	}
	
}
