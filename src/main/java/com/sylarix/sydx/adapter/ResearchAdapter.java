/*
 * Lists ResearchBean projects as list_item_research rows with name, status, manager and type. The
 * four text views are found once per inflated row and kept in a ResearchViewHolder tag; each later
 * bind reads the holder back and overwrites all four texts.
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
import com.sylarix.sydx.bean.ResearchBean;

import java.util.List;

@SuppressLint("InflateParams")
public class ResearchAdapter extends BaseAdapter {

	private List items;
	private Context context;

	private LayoutInflater inflater;

	public ResearchAdapter(List items, Context context) {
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
		// Returns the stored element uncast; getView casts the same element to ResearchBean, so a
		// list holding another type fails there.
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResearchViewHolder holder;
		ResearchBean item = (ResearchBean) this.items.get(position);
		if (null == convertView) {
			// Inflating with a null root leaves the row's root layout_ attributes unapplied;
			// SuppressLint on the class silences that lint warning.
			convertView = this.inflater.inflate(R.layout.list_item_research,
					null);
			holder = new ResearchViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_research_name);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_research_status);

			holder.managerView = (TextView) convertView
					.findViewById(R.id.tv_research_manager);

			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_research_type);
			convertView.setTag(holder);
		} else {
			holder = (ResearchViewHolder) convertView.getTag();
		}

		holder.nameView.setText(item.research_name);

		holder.statusView.setText(item.research_status);

		holder.managerView.setText(item.research_manager);
		holder.typeView.setText(item.research_type);
		return convertView;
	}

}
