/*
 * Keeps the number, time and place text views of one ReceptionDiningAdapter row for reuse.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class ReceptionDiningViewHolder {

	public TextView numView;
	
	public TextView timeView;
	
	public TextView placeView;
	
	final ReceptionDiningAdapter adapter;
	
	ReceptionDiningViewHolder(ReceptionDiningAdapter adapter){
		this.adapter = adapter;
	}
	
}
