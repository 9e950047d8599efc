/*
 * Feeds a list of BacklogBean items to a list view, one row per item, showing the content, the
 * publisher and a type label. getView inflates the row layout only when no recycled view is given,
 * and keeps its three TextViews in a BacklogViewHolder stored as the view's tag. Later calls on a
 * recycled view read that holder back and only rebind text.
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
import com.sylarix.sydx.bean.BacklogBean;

import java.util.List;

/**
 * 待办 适配器
 * [文件名称: BacklogAdapter.java]
 */
@SuppressLint("InflateParams") 
public class BacklogAdapter extends BaseAdapter{
	/**
	 * Held by reference, not copied; every element must be a BacklogBean or the cast in getView
	 * fails.
	 */
	private List items;
	private Context context;
	private LayoutInflater inflater;
	
	public BacklogAdapter(List items, Context context) {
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
		// The row id is just the position, so ids shift when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BacklogBean bean = (BacklogBean) items.get(position);
		BacklogViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent leaves attaching the row to the list view after getView
			// returns.
			convertView = inflater.inflate(R.layout.lv_backlog_item, null);
			holder = new BacklogViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.backlog_item_title_tv);
			holder.publisher = (TextView) convertView.findViewById(R.id.backlog_item_pub_name_tv);
			holder.type = (TextView) convertView.findViewById(R.id.backlog_item_type_tv);
			convertView.setTag(holder);
		} else {
			// Every view this adapter hands out was built in the branch above, so its tag is
			// always a BacklogViewHolder.
			holder = (BacklogViewHolder) convertView.getTag();
		}
		
		holder.title.setText(bean.backlog_content);
		
		holder.publisher.setText(bean.backlog_publisher);
		//1-课程挑选 3-讲师费调整 4-讲师费申报 5-课程评价
		if("1".equals(bean.backlog_type)){
			holder.type.setText(R.string.backlog_course_select);
		}else if("3".equals(bean.backlog_type)){
			holder.type.setText(R.string.backlog_tercher_fee_adjust);
		}else if("4".equals(bean.backlog_type)){
			holder.type.setText(R.string.backlog_tercher_fee_declar);
		}else if("5".equals(bean.backlog_type)){
			holder.type.setText(R.string.backlog_course_evaluation);
		}else{
			// Any other type, such as "2" or null, clears the label so a recycled row does not
			// keep the previous item's type.
			holder.type.setText("");
		}
		
		return convertView;
	}
	
}
