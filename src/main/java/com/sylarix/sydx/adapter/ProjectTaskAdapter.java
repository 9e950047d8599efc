/*
 * Lists ProjectTaskBean tasks as list_item_projecttask rows with a title, detail text and a finish
 * button. The title and detail views are cached in a TaskViewHolder tag, while the button is
 * looked up on every bind and given a fresh TaskClickListener for the current task. executeRequest
 * builds a FinishTaskRequest, attaches a ToastResultCallback holding this adapter and a view, and
 * passes it to HttpHelper.sendRequest.
 */
package com.sylarix.sydx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sylarix.sydx.R;
import com.sylarix.sydx.bean.ProjectTaskBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.FinishTaskRequest;

import java.util.List;

@SuppressLint("InflateParams")
public class ProjectTaskAdapter extends BaseAdapter {

	private List items;
	Context context;
	private LayoutInflater inflater;

	public ProjectTaskAdapter(List items, Context context) {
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
		TaskViewHolder holder;
		ProjectTaskBean item = (ProjectTaskBean) this.items.get(position);
		if (null == convertView) {
			convertView = this.inflater.inflate(R.layout.list_item_projecttask,
					null);
			holder = new TaskViewHolder(this);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_homepage_title);
			holder.detail = (TextView) convertView
					.findViewById(R.id.tv_task_detail);

			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}

		holder.title.setText(item.task_name);

		holder.detail.setText(item.task_content);

		// The button is not kept in the holder, so each bind searches the row for it again.
		Button btn = (Button) convertView.findViewById(R.id.btn_finished);
		// Tasks with status "1" hide the finish button; any other status shows it, also on a
		// recycled row whose button was hidden.
		if ("1".equals(item.task_status)) {
			btn.setVisibility(View.GONE);
		} else {
			btn.setVisibility(View.VISIBLE);
		}
		// A new listener is set on every bind so a recycled row's button acts on the task now
		// shown, not the one the row was first bound to.
		btn.setOnClickListener(new TaskClickListener(this, item, btn));

		return convertView;
	}

	// Sends the finish request for the given task; the result is reported against the given view.
	final void executeRequest(final String id, View view) {
		// The callback is attached before the request is handed to HttpHelper.
		FinishTaskRequest request = new FinishTaskRequest(id);
		request.setCallback(new ToastResultCallback(this, view));
		HttpHelper.sendRequest(request);
	}
}
