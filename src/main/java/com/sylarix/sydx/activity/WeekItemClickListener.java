package com.sylarix.sydx.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一周：更新标题和每天的按钮，并关闭下拉框
 */
class WeekItemClickListener implements AdapterView.OnItemClickListener {

	final CourseListActivity activity;

	WeekItemClickListener(CourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int week = position + 1;
		String[] dates = (String[]) parent.getItemAtPosition(position);
		activity.filterToggle.setText("第" + week + "周  " + dates[0] + "  -  " + dates[1]);
		activity.showWeek(week);
		// Unchecking the toggle closes the popup.
		activity.filterToggle.setChecked(false);
	}
}
