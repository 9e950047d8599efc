/*
 * Holds the four text views of one message row so MessageAdapter binds without repeated lookups.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class MessageViewHolder {
	
	public TextView titleView;
	
	public TextView publisherView;
	
	public TextView timeView;
	
	public TextView typeView;
	
	final MessageAdapter adapter;
	
	MessageViewHolder(MessageAdapter adapter){
		this.adapter = adapter;
	}
}
