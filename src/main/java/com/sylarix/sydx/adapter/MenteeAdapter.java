/*
 * Binds MenteeBean items to rows showing a photo, name, sex, phone, work unit and duty, study
 * group and a note. A row and its MenteeViewHolder are created only when no recycled view is
 * given. Each call then loads the photo through the shared ImageLoader with the application's
 * display options and rewrites every text field.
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
import com.sylarix.sydx.bean.MenteeBean;

import java.util.List;

/**
 * 学员 适配器 
 * [文件名称: MenteeAdapter.java]
 */
@SuppressLint("InflateParams") 
public class MenteeAdapter extends BaseAdapter{
	/**
	 * Held by reference; every element is cast to MenteeBean.
	 */
	private List items;
	private Context context;
	private LayoutInflater inflater;
	
	public MenteeAdapter(List items, Context context) {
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
		MenteeViewHolder holder = null;
		if (convertView == null) {
			// A null parent means the list view attaches the row after getView returns.
			convertView = inflater.inflate(R.layout.lv_mentee_desc_info_new, null);

			holder = new MenteeViewHolder(this);
			holder.picture = (ImageView) convertView.findViewById(R.id.org_item_iv);
			holder.name = (TextView) convertView.findViewById(R.id.item_1_name_tv);
			holder.sex = (TextView) convertView.findViewById(R.id.item_2_sex_tv);
			holder.tel = (TextView) convertView.findViewById(R.id.org_item_tel_value);
			holder.workUnitDuty = (TextView) convertView.findViewById(R.id.org_item_work_duty_value);
			holder.group = (TextView) convertView.findViewById(R.id.org_item_group_value);
			holder.note = (TextView) convertView.findViewById(R.id.org_item_range_value);
			convertView.setTag(holder);
		} else {
			holder = (MenteeViewHolder) convertView.getTag();
		}

		// An empty list or a null bean returns the row without rebinding, so a recycled view keeps
		// whatever it last showed.
		if (items == null || items.size() <= 0) {
			return convertView;
		}
		MenteeBean bean = (MenteeBean) items.get(position);
		if (bean == null) {
			return convertView;
		}
		
		// An empty URL or the literal "null" goes to the loader as no URL, which shows the empty
		// photo instead of a recycled row's old one.
		if(!TextUtils.isEmpty(bean.mentee_pic) && bean.mentee_pic !=null && !"null".equals(bean.mentee_pic)){
			// The loader is called on every bind, so a recycled ImageView is retargeted to this
			// row's URL.
			ImageLoader.getInstance().displayImage(bean.mentee_pic, holder.picture, SYApplication.getInstance().getDisplayImageOptions());
		} else {
			ImageLoader.getInstance().displayImage(null, holder.picture, SYApplication.getInstance().getDisplayImageOptions());
		}
		holder.name.setText(bean.mentee_name);
		holder.sex.setText(bean.mentee_sex);
		holder.tel.setText(bean.mentee_tel);

		
		// Work unit and duty share one field, joined by four spaces; a null part appears as the
		// text "null", so unit "A" with a null duty gives "A    null".
		holder.workUnitDuty.setText(bean.mentee_workUnit+"    "+bean.mentee_duty);
		holder.group.setText(bean.mentee_group);
		holder.note.setText(bean.mentee_note);

		return convertView;
	}
	
}
