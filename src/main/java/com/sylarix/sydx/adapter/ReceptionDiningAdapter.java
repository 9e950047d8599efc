/*
 * Shows ReceptionDiningBean entries in list_item_receptionarrange rows with the dining number,
 * time and place. The three views are looked up when a row is first inflated and kept in a
 * ReceptionDiningViewHolder tag, which recycled rows bring back.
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
import com.sylarix.sydx.bean.ReceptionDiningBean;

import java.util.List;

@SuppressLint("InflateParams")
public class ReceptionDiningAdapter extends BaseAdapter {

	private List items;
	private Context context;

	private LayoutInflater inflater;

	public ReceptionDiningAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// An empty list gives zero rows; a null list would throw here.
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Each row's id equals its position, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReceptionDiningViewHolder holder;
		ReceptionDiningBean item = (ReceptionDiningBean) this.items.get(position);
		if (null == convertView) {
			convertView = this.inflater.inflate(
					R.layout.list_item_receptionarrange, null);
			holder = new ReceptionDiningViewHolder(this);
			// The number uses tv_reception_num, the time tv_reception_name and the place
			// tv_reception_type, so the layout's id names do not match the fields shown.
			holder.numView = (TextView) convertView
					.findViewById(R.id.tv_reception_num);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_reception_name);
			holder.placeView = (TextView) convertView
					.findViewById(R.id.tv_reception_type);
			convertView.setTag(holder);
		} else {
			holder = (ReceptionDiningViewHolder) convertView.getTag();
		}

		holder.numView.setText(item.dining_num);

		holder.timeView.setText(item.dining_time);
		holder.placeView.setText(item.dining_place);

		return convertView;
	}

}
