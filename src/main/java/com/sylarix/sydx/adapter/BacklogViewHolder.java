/*
 * Caches the three TextViews of one backlog row so getView skips repeated findViewById lookups.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class BacklogViewHolder{
	public TextView title;
	public TextView publisher;
	public TextView type;
	final BacklogAdapter adapter;

	BacklogViewHolder(BacklogAdapter adapter) {
		this.adapter = adapter;
	}
}
