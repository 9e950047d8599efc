/*
 * Caches the three TextViews of one course row so they are looked up once per inflated view.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class TeacherCourseViewHolder {
	public TextView courseName;// 课程名称
	public TextView courseDesc;// 课程说明
	public TextView courseNote;// 课程备注 
	final TeacherCourseAdapter adapter;

	TeacherCourseViewHolder(TeacherCourseAdapter adapter) {
		this.adapter = adapter;
	}
}
