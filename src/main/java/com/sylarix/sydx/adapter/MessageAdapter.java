/*
 * Binds MessageBean rows to list_item_message rows, caching four text views per row in a
 * MessageViewHolder kept as the row's tag. Each bind sets the unread marker, a label derived from
 * the message type code, and the title, publisher and send time, so a reused row never keeps
 * another message's values.
 */
package com.sylarix.sydx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylarix.sydx.R;
import com.sylarix.sydx.bean.MessageBean;

import java.util.List;

@SuppressLint("InflateParams")
public class MessageAdapter extends BaseAdapter {

	private List items;
	private Context context;

	private LayoutInflater inflater;

	public MessageAdapter(List items, Context context) {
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
		MessageViewHolder holder;
		MessageBean item = (MessageBean) this.items.get(position);
		if (null == convertView) {
			convertView = this.inflater.inflate(R.layout.list_item_message,
					null);
			holder = new MessageViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_message_title);
			holder.publisherView = (TextView) convertView
					.findViewById(R.id.tv_message_publisher);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_message_sendTime);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_message_type);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		// Status "0" marks unread; putting the constant first keeps a null status from throwing
		// and treats it as read.
		if ("0".equals(item.msg_status)) {
			Drawable drawableUnread = context.getResources().getDrawable(
					R.drawable.ic_dot);
			// setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
			// to its minimum size first; with empty bounds the dot would not appear.
			drawableUnread.setBounds(0, 0,
					drawableUnread.getMinimumWidth(),
					drawableUnread.getMinimumHeight());

			holder.titleView.setCompoundDrawables(null, null, drawableUnread,
					null);
		} else {
			// Clearing the drawable is needed because a recycled row may still show the dot from
			// an unread message.
			holder.titleView.setCompoundDrawables(null, null, null, null);

		}
		// Codes "0" to "4" and "6" map to bracketed labels with a trailing space, for example "2"
		// gives "[工作流] "; code "5", any other code and null give an empty label.
		String type = "0".equals(item.msg_type) ? "[通知公告] " : "1"
				.equals(item.msg_type) ? "[系统消息] " : "2".equals(item.msg_type) ? "[工作流] "
				: "3".equals(item.msg_type) ? "[科研审批] " : "4"
						.equals(item.msg_type) ? "[公告审批] " : "5"
						.equals(item.msg_type) ? "" : "6".equals(item.msg_type) ? "[个人任务] "
						: "";
		holder.typeView.setText(type);
		holder.titleView.setText(item.msg_name);
		holder.publisherView.setText(item.msg_publisher);
		holder.timeView.setText(item.msg_send_time);

		return convertView;
	}

}
