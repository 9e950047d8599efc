/*
 * Handles a pick in the course list's week dropdown. It writes the header, shows the chosen week,
 * takes the date of the day button that is still checked and reloads the courses for that date.
 */
package com.sylarix.sydx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.sylarix.sydx.R;
import com.sylarix.sydx.util.DateUtils;

import java.util.Date;

/**
 * 选中一周：更新标题和每天的按钮，显示这一周同一天的课程，并关闭下拉框
 */
class WeekItemClickListener implements AdapterView.OnItemClickListener {

	final CourseListActivity activity;

	WeekItemClickListener(CourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions start at 0 and weeks at 1, so position 2 shows as "第3周" followed by that
		// item's start and end dates.
		int week = position + 1;
		String[] dates = (String[]) parent.getItemAtPosition(position);
		activity.filterToggle.setText("第" + week + "周  " + dates[0] + "  -  " + dates[1]);
		activity.showWeek(week);
		// 同一天的按钮已选中，不会触发日期的监听：由这里取它在新一周的日期
		RadioGroup days = (RadioGroup) activity.findViewById(R.id.week_group);
		activity.currentDate = (Date) activity.findViewById(days.getCheckedRadioButtonId()).getTag();
		activity.currentDateText = DateUtils.formatDate(activity.currentDate, "yyyy-MM-dd");
		activity.showCourses();
		// Unchecking the toggle closes the popup.
		activity.filterToggle.setChecked(false);
	}
}
