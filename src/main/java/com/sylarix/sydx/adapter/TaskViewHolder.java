/*
 * Holds the title and detail TextViews of one project task row for reuse when ProjectTaskAdapter
 * recycles it.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

/**
 * 项目任务 适配器 ViewHolder
 */
class TaskViewHolder {
	public TextView detail;
	public TextView title;
	final ProjectTaskAdapter adapter;

	TaskViewHolder(ProjectTaskAdapter adapter) {
		this.adapter = adapter;
	}
}
