package com.sylarix.sydx.adapter;

import android.widget.TextView;

/**
 * Caches the name, start and teacher views of a course row.
 */
class CourseViewHolder {

	public TextView nameView;
	

	public TextView startView;
	
	public TextView teacherView;
	
	final ProjectCourseAdapter adapter;
	
	CourseViewHolder(ProjectCourseAdapter adapter){
		this.adapter = adapter;
	}
}
