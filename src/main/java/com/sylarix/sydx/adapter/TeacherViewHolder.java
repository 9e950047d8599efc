package com.sylarix.sydx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one teacher row, including the photo, for reuse on recycling.
 */
class TeacherViewHolder {
	public TextView name;// 姓名
	public TextView sex;// 性别
	public TextView tel;// 手机号码
	public TextView type;// 类型
	public TextView area;// 地区
	public TextView workUnit;// 单位
	public TextView prof;// 专业
	public TextView title;// 职称
	public ImageView picture;// 照片
	/**
	 * Fixed at construction and links the holder to the TeacherAdapter that made it.
	 */
	final TeacherAdapter adapter;

	TeacherViewHolder(TeacherAdapter adapter) {
		this.adapter = adapter;
	}
}
