/*
 * Caches the number, start and end views of one ReceptionRoomAdapter row.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class ReceptionRoomViewHolder {

	public TextView numView;
	
	public TextView startView;
	
	public TextView endView;
	
	final ReceptionRoomAdapter adapter;
	
	ReceptionRoomViewHolder(ReceptionRoomAdapter adapter){
		this.adapter = adapter;
	}
	
}
