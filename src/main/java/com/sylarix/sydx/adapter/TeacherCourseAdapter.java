/*
 * Binds TeacherCourseBean items to rows showing a course name, description and note. A new row is
 * inflated once, and its TextViews are kept in a TeacherCourseViewHolder tag. Recycled rows reuse
 * the holder and have all three fields rewritten.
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
import com.sylarix.sydx.bean.TeacherCourseBean;

import java.util.List;

/**
 * 讲师课程资料适配器
 * [文件名称: TeacherCourseAdapter.java]
 */
@SuppressLint("InflateParams") 
public class TeacherCourseAdapter extends BaseAdapter{
	private List items;
	private Context context;
	private LayoutInflater inflater;
	
	public TeacherCourseAdapter(List items, Context context) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The bean is read before the view is prepared; every list element must be a
		// TeacherCourseBean.
		TeacherCourseBean bean = (TeacherCourseBean) items.get(position);
		TeacherCourseViewHolder holder = null;
		if (convertView == null) {
			// A null parent leaves attaching the row to the list view after getView returns.
			convertView = inflater.inflate(R.layout.lv_dir_course_info_item, null);

			holder = new TeacherCourseViewHolder(this);
			holder.courseName = (TextView) convertView.findViewById(R.id.course_name_tv);
			holder.courseDesc = (TextView) convertView.findViewById(R.id.can_course_dec_tv);
			holder.courseNote = (TextView) convertView.findViewById(R.id.can_course_note_tv);
			convertView.setTag(holder);
		} else {
			// The tag always holds the holder set when this adapter inflated the view.
			holder = (TeacherCourseViewHolder) convertView.getTag();
		}
		holder.courseName.setText(bean.course_name);
		holder.courseDesc.setText(bean.course_dec);
		holder.courseNote.setText(bean.course_note);

		return convertView;
	}
	
}
