/*
 * Binds ConfirmListBean items to list rows showing a project name, start and end times, and a
 * contact and a principal, each with a mobile number. A new row is inflated once, and its seven
 * TextViews are stored in a ConfirmListViewHolder as the view's tag. Recycled rows reuse that
 * holder and have all seven fields overwritten, so no stale text carries over.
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
import com.sylarix.sydx.bean.ConfirmListBean;

import java.util.List;

@SuppressLint("InflateParams") 
public class ConfirmListAdapter extends BaseAdapter {

	/**
	 * Held by reference; every element must be a ConfirmListBean for the cast in getView.
	 */
	private List items;
	private Context context;
	private LayoutInflater inflater;

	public ConfirmListAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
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
		// Ids equal positions and change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConfirmListBean bean = (ConfirmListBean) items.get(position);
		ConfirmListViewHolder holder = null;
		if (convertView == null) {
			// A null parent means the row is not attached here; the list view adds it after
			// getView returns.
			convertView = inflater.inflate(R.layout.lv_confirm_list_item, null);
			holder = new ConfirmListViewHolder(this);
			holder.listName = (TextView) convertView.findViewById(R.id.item_main_confirm_list_project_tv);
			holder.listStart = (TextView) convertView.findViewById(R.id.item_main_confirm_list_start_time_tv);
			holder.listEnd = (TextView) convertView.findViewById(R.id.item_main_confirm_list_end_time_tv);
			holder.listContact = (TextView) convertView.findViewById(R.id.item_main_confirm_list_contact_tv);
			holder.listPrincipal = (TextView) convertView.findViewById(R.id.item_main_confirm_list_head_tv);
			holder.listContactMobile = (TextView) convertView.findViewById(R.id.item_main_confirm_list_contact_mobile_tv);
			holder.listPrincipalMobile = (TextView) convertView.findViewById(R.id.item_main_confirm_list_head_mobile_tv);
			convertView.setTag(holder);
		} else {
			// The tag always holds the holder set when this adapter inflated the view.
			holder = (ConfirmListViewHolder) convertView.getTag();
		}
		holder.listName.setText(bean.list_name);
		holder.listStart.setText(bean.list_start);
		holder.listEnd.setText(bean.list_end);
		holder.listContact.setText(bean.list_contact);
		holder.listPrincipal.setText(bean.list_principal);
		holder.listContactMobile.setText(bean.list_contactmobile);
		holder.listPrincipalMobile.setText(bean.list_principalmobile);
		return convertView;
	}
}
