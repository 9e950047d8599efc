package com.sylarix.sydx.adapter;

import android.widget.TextView;

/**
 * Caches the row's text views for MenteeProAdapter so reused rows skip findViewById.
 */
class MenteeProViewHolder {

	/**
	 * Filled in by MenteeProAdapter when it inflates a row, then read back on every reuse.
	 */
	public TextView nameView;
	
	public TextView periodView;
	
	public TextView classView;
	
	final MenteeProAdapter adapter;
	
	MenteeProViewHolder(MenteeProAdapter adapter){
		this.adapter = adapter;
	}
}
