/*
 * Holds the number, name and type views of one ReceptionAccomAdapter row.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class ReceptionAccomViewHolder {

	public TextView numView;
	
	public TextView nameView;
	
	public TextView typeView;
	
	final ReceptionAccomAdapter adapter;
	
	ReceptionAccomViewHolder(ReceptionAccomAdapter adapter){
		this.adapter = adapter;
	}
	
}
