/*
 * Binds TeacherScoreBean items to rows listing a project, course, score and date. The row and its
 * TeacherScoreViewHolder are built only when no recycled view is given. Afterwards the tag returns
 * the holder, and the four fields are rewritten from the bean at that position.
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
import com.sylarix.sydx.bean.TeacherScoreBean;

import java.util.List;

/**
 * 讲师评价适配器
 * [文件名称: TeacherScoreAdapter.java]
 */
@SuppressLint("InflateParams") 
public class TeacherScoreAdapter extends BaseAdapter{
	private List items;
	private Context context;
	private LayoutInflater inflater;
	
	public TeacherScoreAdapter(List items, Context context) {
		super();
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The count follows the held list directly, so changes to it show up once the list view is
		// refreshed.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Elements must be TeacherScoreBean; any other type fails this cast.
		TeacherScoreBean bean = (TeacherScoreBean) items.get(position);
		TeacherScoreViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_teacher_score_item, null);

			holder = new TeacherScoreViewHolder(this);
			holder.projectName = (TextView) convertView.findViewById(R.id.project_name_tv);
			holder.courseName = (TextView) convertView.findViewById(R.id.course_name_tv);
			holder.courseScore = (TextView) convertView.findViewById(R.id.can_course_score_tv);
			holder.courseDate = (TextView) convertView.findViewById(R.id.can_course_date_tv);
			convertView.setTag(holder);
		} else {
			holder = (TeacherScoreViewHolder) convertView.getTag();
		}
		// All four fields are set on every call, overwriting whatever a recycled row last showed.
		holder.projectName.setText(bean.project_name);
		holder.courseName.setText(bean.course_name);
		holder.courseScore.setText(bean.course_score);
		holder.courseDate.setText(bean.course_date);

		return convertView;
	}
	
}
