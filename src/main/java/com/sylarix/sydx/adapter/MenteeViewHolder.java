/*
 * Caches the photo and six text views of one mentee row, looked up once when MenteeAdapter
 * inflates it and reused while the row is recycled.
 */
package com.sylarix.sydx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenteeViewHolder {
	public TextView name;// 姓名
	public TextView sex;// 性别
	public TextView tel;// 手机号码
	public TextView workUnitDuty;// 单位、职务
	public TextView group;// 所属学习小组
	public TextView note;// 说明
	public ImageView picture;//照片
	final MenteeAdapter adapter;

	MenteeViewHolder(MenteeAdapter adapter) {
		this.adapter = adapter;
	}
}
