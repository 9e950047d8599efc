/*
 * Caches the course name, start and teacher views of one ProjectCourseAdapter row.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class ProjectCourseViewHolder {

	public TextView nameView;
	

	public TextView startView;
	
	public TextView teacherView;
	
	final ProjectCourseAdapter adapter;
	
	ProjectCourseViewHolder(ProjectCourseAdapter adapter){
		this.adapter = adapter;
	}
}
