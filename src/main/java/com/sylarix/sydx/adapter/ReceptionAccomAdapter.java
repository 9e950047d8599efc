/*
 * Shows ReceptionAccomBean entries in the shared list_item_receptionarrange row layout, with
 * accommodation number, name and type in the num, name and type text views. The views are found
 * once per inflated row and reused through a ReceptionAccomViewHolder tag.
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
import com.sylarix.sydx.bean.ReceptionAccomBean;

import java.util.List;

@SuppressLint("InflateParams")
public class ReceptionAccomAdapter extends BaseAdapter {

	private List items;
	private Context context;

	private LayoutInflater inflater;

	public ReceptionAccomAdapter(List items, Context context) {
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
		ReceptionAccomViewHolder holder;
		ReceptionAccomBean item = (ReceptionAccomBean) this.items.get(position);
		if (null == convertView) {
			// The same row layout serves the car, dining and room adapters, each of which reuses
			// the three text ids for its own fields.
			convertView = this.inflater.inflate(
					R.layout.list_item_receptionarrange, null);
			holder = new ReceptionAccomViewHolder(this);
			holder.numView = (TextView) convertView
					.findViewById(R.id.tv_reception_num);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_reception_name);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_reception_type);
			convertView.setTag(holder);
		} else {
			holder = (ReceptionAccomViewHolder) convertView.getTag();
		}

		// All three views are set on every bind, so a recycled row shows only the current entry.
		holder.numView.setText(item.accom_num);

		holder.nameView.setText(item.accom_name);
		holder.typeView.setText(item.accom_type);

		return convertView;
	}

}
