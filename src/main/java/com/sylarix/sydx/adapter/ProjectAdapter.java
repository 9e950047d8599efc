/*
 * Binds ProjectBean rows to list_item_project rows showing name, period, running status, manager
 * and manager phone. The five text views are looked up once per inflated row and kept in a
 * ProjectViewHolder tag; every bind overwrites all five, so recycled rows carry nothing stale.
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
import com.sylarix.sydx.bean.ProjectBean;

import java.util.List;

@SuppressLint("InflateParams")
public class ProjectAdapter extends BaseAdapter {

	private List items;
	private Context context;

	private LayoutInflater inflater;

	public ProjectAdapter(List items, Context context) {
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
		// Ids are list positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectViewHolder holder;
		ProjectBean item = (ProjectBean) this.items.get(position);
		if (null == convertView) {
			// A null root means the layout's own layout_ attributes are not applied against the
			// parent; the class-level SuppressLint silences that lint warning.
			convertView = this.inflater.inflate(R.layout.list_item_project,
					null);
			holder = new ProjectViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_list_item_title);
			holder.periodView = (TextView) convertView
					.findViewById(R.id.tv_list_item_date);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_status);

			holder.managerView = (TextView) convertView
					.findViewById(R.id.tv_list_item_manager);
			holder.telView = (TextView) convertView
					.findViewById(R.id.tv_project_manager_tel);

			convertView.setTag(holder);
		} else {
			holder = (ProjectViewHolder) convertView.getTag();
		}

		holder.nameView.setText(item.project_name);

		// The end value comes from a second lookup of the same position, the element already held
		// in item; start and end join as "A-B", with a null side appended as "null".
		holder.periodView.setText((new StringBuilder())
				.append(item.project_start).append("-")
				.append(((ProjectBean) this.items.get(position)).project_end).toString());
		holder.statusView.setText(item.running_status);

		holder.managerView.setText(item.project_manager);
		holder.telView.setText(item.project_manager_tel);
		return convertView;
	}

}
