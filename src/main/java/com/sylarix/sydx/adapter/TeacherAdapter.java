/*
 * Binds TeacherBean items to rows with a photo, name, sex, phone, type, area, work unit with
 * title, and profession. Rows and their TeacherViewHolder are made only when no recycled view is
 * given. Each bind loads the photo through the shared ImageLoader with the application's display
 * options and sets every text field again.
 */
package com.sylarix.sydx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.sydx.R;
import com.sylarix.sydx.SYApplication;
import com.sylarix.sydx.bean.TeacherBean;

import java.util.List;

/**
 * 讲师 适配器
 * [文件名称: TeacherAdapter.java]
 */
@SuppressLint("InflateParams") 
public class TeacherAdapter extends BaseAdapter{
	/**
	 * Held by reference; each element must be a TeacherBean for the cast in getView.
	 */
	private List items;
	private Context context;
	private LayoutInflater inflater;
	
	public TeacherAdapter(List items, Context context) {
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
		TeacherViewHolder holder = null;
		if (convertView == null) {
			// A null parent leaves attaching the row to the list view after getView returns.
			convertView = inflater.inflate(R.layout.lv_teacher_desc_info, null);

			holder = new TeacherViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.item_name_tv);
			holder.sex = (TextView) convertView.findViewById(R.id.item_sex_tv);
			holder.tel = (TextView) convertView.findViewById(R.id.item_tel_tv);
			holder.type = (TextView) convertView.findViewById(R.id.org_item_number_value);
			holder.area = (TextView) convertView.findViewById(R.id.org_item_region_value);
			holder.workUnit = (TextView) convertView.findViewById(R.id.org_item_work_value);
			holder.prof = (TextView) convertView.findViewById(R.id.org_item_prof_value);
			holder.title = (TextView) convertView.findViewById(R.id.item_title_tv);
			holder.picture = (ImageView) convertView.findViewById(R.id.teacher_item_iv);
			convertView.setTag(holder);
		} else {
			holder = (TeacherViewHolder) convertView.getTag();
		}

		// An empty list or a null bean returns the row unbound, so a recycled view keeps its
		// earlier teacher's text and photo.
		if (items == null || items.size() <= 0) {
			return convertView;
		}
		TeacherBean bean = (TeacherBean) items.get(position);
		if (bean == null) {
			return convertView;
		}
		
		// The image is loaded only for a real URL; the server may send the literal text "null".
		// Without a URL the row shows the empty photo, not the picture of a recycled row.
		if(!TextUtils.isEmpty(bean.teacher_pic) && bean.teacher_pic !=null && !"null".equals(bean.teacher_pic)){
			ImageLoader.getInstance().displayImage(bean.teacher_pic, holder.picture, SYApplication.getInstance().getDisplayImageOptions());
		}else{
			ImageLoader.getInstance().displayImage(null, holder.picture, SYApplication.getInstance().getDisplayImageOptions());
		}
		
		//职务
		if(!TextUtils.isEmpty(bean.teacher_workUnit) && bean.teacher_workUnit !=null &&  !"null".equals(bean.teacher_workUnit)){
			// With a real work unit the field reads unit, four spaces, then title, so "A" and "B"
			// give "A    B"; a null title appends the text "null".
			holder.workUnit.setText(bean.teacher_workUnit+"    "+bean.teacher_title);
		}else{
			// An empty, null or "null" work unit shows only the title, using the same tests as the
			// photo URL.
			holder.workUnit.setText(bean.teacher_title);
		}
		
		// The remaining fields are copied as they arrive, with no filtering of the text "null".
		holder.type.setText(bean.teacher_type);
		holder.area.setText(bean.teacher_area);
		holder.name.setText(bean.teacher_name);
		holder.sex.setText(bean.teacher_sex);
		holder.tel.setText(bean.teacher_tel);
		holder.prof.setText(bean.teacher_prof);

		return convertView;
	}
	
}
