package com.sylarix.sydx.adapter;

import android.widget.TextView;

/**
 * Caches the title and detail views of a task row for ProjectTaskAdapter.
 */
class TaskViewHolder {

	public TextView title;
	public TextView detail;

	final ProjectTaskAdapter owner;

	TaskViewHolder(final ProjectTaskAdapter adapter) {
		this.owner = adapter;
	}
}
