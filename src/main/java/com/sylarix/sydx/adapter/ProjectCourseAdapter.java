/*
 * Shows CourseBean entries as list_item_course rows with course name, start and teacher. Views are
 * inflated and looked up only when no recycled row is offered; the holder saved in the tag lets
 * later binds write straight to the three text views.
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
import com.sylarix.sydx.bean.CourseBean;

import java.util.List;

@SuppressLint("InflateParams")
public class ProjectCourseAdapter extends BaseAdapter {

	private List items;
	private Context context;

	private LayoutInflater inflater;

	public ProjectCourseAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The list must be non-null, since it is read directly here and in getView; an empty list
		// yields no rows.
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectCourseViewHolder holder;
		CourseBean item = (CourseBean) this.items.get(position);
		if (null == convertView) {
			convertView = this.inflater.inflate(R.layout.list_item_course,
					null);
			holder = new ProjectCourseViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_course_name);
			holder.startView = (TextView) convertView
					.findViewById(R.id.tv_course_start);
			holder.teacherView = (TextView) convertView
					.findViewById(R.id.tv_course_teacher);
			convertView.setTag(holder);
		} else {
			// A recycled row is one this adapter inflated, so its tag is a ProjectCourseViewHolder
			// and the cast succeeds.
			holder = (ProjectCourseViewHolder) convertView.getTag();
		}

		holder.nameView.setText(item.course_name);

		holder.startView.setText(item.course_start);
		holder.teacherView.setText(item.course_teacher);

		return convertView;
	}

}
