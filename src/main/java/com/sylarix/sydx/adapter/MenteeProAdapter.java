/*
 * Binds MenteeProBean rows into list_item_service rows showing name, period and class. A row is
 * inflated only when no recycled view is offered, and its three text views are cached in a
 * MenteeProViewHolder stored as the row's tag. The caller's list is kept by reference, so changes
 * to it appear once the adapter is told the data changed.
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
import com.sylarix.sydx.bean.MenteeProBean;

import java.util.List;

@SuppressLint("InflateParams")
public class MenteeProAdapter extends BaseAdapter {

	private List items;
	private Context context;

	private LayoutInflater inflater;

	public MenteeProAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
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
		MenteeProViewHolder holder;
		MenteeProBean item = (MenteeProBean) this.items.get(position);
		// A null convertView means no recycled row is available; otherwise the view came from an
		// earlier call and already carries a holder tag.
		if (null == convertView) {
			convertView = this.inflater.inflate(R.layout.list_item_service,
					null);
			holder = new MenteeProViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_list_item_title);
			holder.periodView = (TextView) convertView
					.findViewById(R.id.tv_list_item_date);
			holder.classView = (TextView) convertView
					.findViewById(R.id.tv_service_class);
			convertView.setTag(holder);
		} else {
			holder = (MenteeProViewHolder) convertView.getTag();
		}

		holder.nameView.setText(item.project_name);

		// Start and end are joined with a hyphen, so "A" and "B" show as "A-B"; a null end is
		// appended as the text "null".
		holder.periodView.setText((new StringBuilder())
				.append(item.project_start).append("-")
				.append(item.project_end).toString());
		holder.classView.setText(item.project_class);

		return convertView;
	}

}
