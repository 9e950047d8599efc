package com.sylarix.sydx.adapter;

import android.widget.TextView;

/**
 * Caches the row's text views for MenteeAdapter2 so reused rows skip findViewById.
 */
class MenteeViewHolder2 {

	public TextView nameView;
	
	public TextView periodView;
	
	public TextView classView;
	
	final MenteeAdapter2 adapter;
	
	MenteeViewHolder2(MenteeAdapter2 adapter){
		this.adapter = adapter;
	}
}
