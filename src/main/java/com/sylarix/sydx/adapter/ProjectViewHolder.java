/*
 * Keeps the five text views of one ProjectAdapter row, filled in once when the row is inflated.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class ProjectViewHolder {

	public TextView nameView;
	
	public TextView periodView;
	
	public TextView statusView;
	
	public TextView managerView;
	
	public TextView telView;
	
	final ProjectAdapter adapter;
	
	ProjectViewHolder(ProjectAdapter adapter){
		this.adapter = adapter;
	}
}
