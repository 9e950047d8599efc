/*
 * Binds TeacherScoreDetailBean items to rows showing one student's evaluation text, name,
 * satisfaction and date. The first use of a row inflates it and stores its four TextViews in a
 * TeacherScoreDetailViewHolder tag. Recycled rows take the holder from the tag and only rebind
 * text.
 */
package com.sylarix.sydx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylarix.sydx.R;
import com.sylarix.sydx.bean.TeacherScoreDetailBean;

import java.util.List;

/**
 * 讲师评价详情 适配器
 * [文件名称: TeacherScoreDetailAdapter.java]
 */
@SuppressLint("InflateParams") 
public class TeacherScoreDetailAdapter extends BaseAdapter{
	private List items;
	private Context context;
	private LayoutInflater inflater;
	
	public TeacherScoreDetailAdapter(List items, Context context) {
		super();
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each element must be a TeacherScoreDetailBean for this cast.
		TeacherScoreDetailBean bean = (TeacherScoreDetailBean) items.get(position);
		TeacherScoreDetailViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_teacher_score_detail_item, null);

			holder = new TeacherScoreDetailViewHolder(this);
			holder.evaluation = (TextView) convertView.findViewById(R.id.evaluation_content_tv);
			holder.studentName = (TextView) convertView.findViewById(R.id.student_name_tv);
			holder.studentSatisfy = (TextView) convertView.findViewById(R.id.student_satisfy_tv);
			holder.studentDate = (TextView) convertView.findViewById(R.id.create_date_tv);
			convertView.setTag(holder);
		} else {
			holder = (TeacherScoreDetailViewHolder) convertView.getTag();
		}
		// All four fields are set on every call, overwriting whatever a recycled row last showed.
		holder.evaluation.setText(bean.student_evaluation);
		holder.studentName.setText(bean.student_name);
		holder.studentSatisfy.setText(bean.student_satisfy);
		holder.studentDate.setText(bean.student_date);

		return convertView;
	}
	
}
