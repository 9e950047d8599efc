/*
 * Holds the name, status, manager and type views of one ResearchAdapter row.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class ResearchViewHolder {

	public TextView nameView;
	
	public TextView statusView;
	
	public TextView managerView;
	
	public TextView typeView;
	
	final ResearchAdapter adapter;
	
	ResearchViewHolder(ResearchAdapter adapter){
		this.adapter = adapter;
	}
}
