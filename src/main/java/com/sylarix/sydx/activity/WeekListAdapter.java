/*
 * Feeds the week dropdown from the course list activity's weekDates, one row per week. It reads
 * the list on every call, so the row count follows the activity's current data.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylarix.sydx.R;

import java.util.List;

/**
 * 周选择下拉框：每行显示第N周及该周的第一天和最后一天
 */
@SuppressLint("InflateParams")
class WeekListAdapter extends BaseAdapter {

	final CourseListActivity activity;

	WeekListAdapter(CourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.weekDates.size();
	}

	/**
	 * Each item is a {start, end} pair of dotted date texts from DateUtils.getWeekList.
	 */
	@Override
	public Object getItem(int position) {
		return ((List) activity.weekDates).get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, since a row is known only by its week index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates the row without a parent, which the InflateParams suppression covers.
			// Recycled rows skip inflation and only get new text.
			convertView = LayoutInflater.from(activity).inflate(R.layout.lv_week_item, null);
		}
		String[] week = (String[]) getItem(position);
		// Same text as the header: "第N周  <start>  -  <end>"
		((TextView) convertView.findViewById(R.id.week_text)).setText("第" + (position + 1) + "周  " + week[0] + "  -  " + week[1]);
		return convertView;
	}
}
