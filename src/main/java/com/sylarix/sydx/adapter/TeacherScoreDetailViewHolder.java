/*
 * Caches the four TextViews of one evaluation detail row so TeacherScoreDetailAdapter finds them
 * only once per inflated view.
 */
package com.sylarix.sydx.adapter;

import android.widget.TextView;

class TeacherScoreDetailViewHolder {
	public TextView evaluation;// 评价内容
	public TextView studentName;// 学员名称
	public TextView studentSatisfy;// 满意度 
	public TextView studentDate;// 评价时间 
	final TeacherScoreDetailAdapter adapter;

	TeacherScoreDetailViewHolder(TeacherScoreDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
