/*
 * Shows ReceptionCarBean entries in list_item_receptionarrange rows, with driver, car number and
 * approval start in the row's three text views. Views are looked up once per inflated row and
 * cached in a ReceptionCarViewHolder tag for reuse.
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
import com.sylarix.sydx.bean.ReceptionCarBean;

import java.util.List;

@SuppressLint("InflateParams")
public class ReceptionCarAdapter extends BaseAdapter {

	private List items;
	private Context context;

	private LayoutInflater inflater;

	public ReceptionCarAdapter(List items, Context context) {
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
		ReceptionCarViewHolder holder;
		ReceptionCarBean item = (ReceptionCarBean) this.items.get(position);
		if (null == convertView) {
			convertView = this.inflater.inflate(
					R.layout.list_item_receptionarrange, null);
			holder = new ReceptionCarViewHolder(this);
			// Field names differ from the layout ids: the driver goes into tv_reception_num, the
			// car number into tv_reception_name and the approval start into tv_reception_type.
			holder.driverView = (TextView) convertView
					.findViewById(R.id.tv_reception_num);
			holder.numView = (TextView) convertView
					.findViewById(R.id.tv_reception_name);
			holder.approvalView = (TextView) convertView
					.findViewById(R.id.tv_reception_type);
			convertView.setTag(holder);
		} else {
			holder = (ReceptionCarViewHolder) convertView.getTag();
		}

		holder.driverView.setText(item.car_driver);

		holder.numView.setText(item.car_num);
		// Each bind rewrites all three views, so a reused row keeps nothing from its previous
		// entry.
		holder.approvalView.setText(item.car_approvalstart);

		return convertView;
	}

}
