/*
 * Keeps the four TextViews of one teacher score row, found once at inflation and reused on every
 * rebind.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class TeacherScoreViewHolder {
	public TextView projectName;// 培训项目名称
	public TextView courseName;// 课程名称
	public TextView courseScore;// 课程得分 
	public TextView courseDate;// 课程时间 
	final TeacherScoreAdapter adapter;

	TeacherScoreViewHolder(TeacherScoreAdapter adapter) {
		this.adapter = adapter;
	}
}
