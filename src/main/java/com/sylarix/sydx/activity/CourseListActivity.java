/*
 * Shows the courses for one day of the current week. Seven radio buttons each carry one weekday's
 * date as a tag, and checking one sets currentDate and currentDateText and reloads the list. With
 * a network the day's courses are fetched, replace the local CourseBean table and are read back
 * grouped by classroom; offline the same grouping is read from the local table. The week header
 * toggle opens a drop-down popup and dims the window until it closes, and closing also unchecks
 * the toggle. termStart and weekNumber are set once in initData.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.sdk.utils.NetworkUtils;
import com.app.sdk.widget.view.PopWindow;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.CourseAdapter;
import com.sylarix.sydx.bean.CourseBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.net.IHttpCallback;
import com.sylarix.sydx.request.CourseListRequest;
import com.sylarix.sydx.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课程界面
 */
@SuppressLint("InflateParams")
public class CourseListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
		PopupWindow.OnDismissListener {
	ListView courseListView;
	CheckBox filterToggle;
	/**
	 * Courses for the shown day, one inner list per classroom, in the order the classrooms are
	 * first seen.
	 */
	List<List<CourseBean>> courses;
	String currentDateText;
	Date currentDate;
	List<Date> weekDates;
	CourseAdapter adapter;

	private RadioGroup weekGroup;
	RadioButton mondayButton;
	RadioButton tuesdayButton;
	RadioButton wednesdayButton;
	RadioButton thursdayButton;
	RadioButton fridayButton;
	RadioButton saturdayButton;
	RadioButton sundayButton;

	private DbUtils dbUtils;
	/**
	 * Base year for week numbers. It is one less than the calendar year in the January case below.
	 */
	private int termStart;
	private int weekNumber;

	private PopWindow popWindow;
	private View popView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_list);
		initPage();
	}

	@Override
	protected void initViews() {
		courseListView = ((ListView) findViewById(R.id.course_list));

		filterToggle = (CheckBox) findViewById(R.id.week_tip);

		weekGroup = (RadioGroup) findViewById(R.id.week_group);
		mondayButton = (RadioButton) findViewById(R.id.week_monday);
		tuesdayButton = (RadioButton) findViewById(R.id.week_tuesday);
		wednesdayButton = (RadioButton) findViewById(R.id.week_wednesday);
		thursdayButton = (RadioButton) findViewById(R.id.week_thursday);
		fridayButton = (RadioButton) findViewById(R.id.week_friday);
		saturdayButton = (RadioButton) findViewById(R.id.week_saturday);
		sundayButton = (RadioButton) findViewById(R.id.week_sunday);

		popWindow = new PopWindow(this, this);

	}

	@Override
	protected void initData() {
		TextView tv = (TextView) findViewById(R.id.head_title);
		tv.setText(R.string.title_course);

		dbUtils = DbUtils.create(this);
		courses = new ArrayList<List<CourseBean>>();

		// The year of the current week serves as the term start for all week calculations.
		termStart = DateUtils.getCurrentYear();
		currentDate = new Date();
		weekNumber = DateUtils.getWeekOfYear(currentDate);
		// 一月里第一个周一之前的几天属于上一年的最后一周
		if (weekNumber > 50 && "01".equals(DateUtils.formatDate(currentDate, "MM"))) {
			// Example: an early-January day that falls in week 52 counts toward the previous year,
			// so week 52 is looked up in the year it belongs to.
			termStart--;
		}
		currentDateText = DateUtils.formatDate(currentDate, "yyyy-MM-dd");
		weekDates = DateUtils.getWeekList(termStart);

		// A transparent selector hides the row highlight on tap.
		courseListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		filterToggle.setText("第" + weekNumber + "周  "  + DateUtils.getWeekStartText(termStart, weekNumber) + "  -  " + DateUtils.getWeekEndText(termStart, weekNumber));

		// Runs before bindListeners, so checking today's button here does not load courses.
		// onResume calls showCourses for the first load.
		showWeek(weekNumber);
	}

	void showWeek(int week) {
		int currentDay = DateUtils.getDayOfWeek(currentDate);
		// The other six dates are offsets of 1 to 6 days from the week start, which is treated as
		// Monday.
		Date weekStartDate = DateUtils.getWeekStartDate(termStart, week);
		Date mondayDate = weekStartDate;
		Date tuesdayDate = DateUtils.addDays(weekStartDate, 1);
		Date wednesdayDate = DateUtils.addDays(weekStartDate, 2);
		Date thursdayDate = DateUtils.addDays(weekStartDate, 3);
		Date fridayDate = DateUtils.addDays(weekStartDate, 4);
		Date saturdayDate = DateUtils.addDays(weekStartDate, 5);
		Date sundayDate = DateUtils.addDays(weekStartDate, 6);

		// Each label is the weekday name over its MM.dd date. The tag holds the Date that the
		// group listener reads back.
		mondayButton.setText("周一\n" + DateUtils.formatDate(mondayDate, "MM.dd"));
		mondayButton.setTag(mondayDate);
		tuesdayButton.setText("周二\n" + DateUtils.formatDate(tuesdayDate, "MM.dd"));
		tuesdayButton.setTag(tuesdayDate);
		wednesdayButton.setText("周三\n" + DateUtils.formatDate(wednesdayDate, "MM.dd"));
		wednesdayButton.setTag(wednesdayDate);
		thursdayButton.setText("周四\n" + DateUtils.formatDate(thursdayDate, "MM.dd"));
		thursdayButton.setTag(thursdayDate);
		fridayButton.setText("周五\n" + DateUtils.formatDate(fridayDate, "MM.dd"));
		fridayButton.setTag(fridayDate);
		saturdayButton.setText("周六\n" + DateUtils.formatDate(saturdayDate, "MM.dd"));
		saturdayButton.setTag(saturdayDate);
		sundayButton.setText("周日\n" + DateUtils.formatDate(sundayDate, "MM.dd"));
		sundayButton.setTag(sundayDate);

		// currentDay uses 0 for Sunday through 6 for Saturday; checking a button that is not
		// checked yet fires the group listener (bound after initData) and updates currentDate.
		switch (currentDay) {
			case 0:
				sundayButton.setChecked(true);
				break;
			case 1:
				mondayButton.setChecked(true);
				break;
			case 2:
				tuesdayButton.setChecked(true);
				break;
			case 3:
				wednesdayButton.setChecked(true);
				break;
			case 4:
				thursdayButton.setChecked(true);
				break;
			case 5:
				fridayButton.setChecked(true);
				break;
			case 6:
				saturdayButton.setChecked(true);
				break;
		}
	}

	@Override
	protected void bindListeners() {
		filterToggle.setOnCheckedChangeListener(this);
		weekGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked id to the Date in that button's tag. An id outside the seven
				// leaves currentDate unchanged.
				switch (checkedId) {
					case R.id.week_monday:
						currentDate = (Date) mondayButton.getTag();
						break;
					case R.id.week_tuesday:
						currentDate = (Date) tuesdayButton.getTag();
						break;
					case R.id.week_wednesday:
						currentDate = (Date) wednesdayButton.getTag();
						break;
					case R.id.week_thursday:
						currentDate = (Date) thursdayButton.getTag();
						break;
					case R.id.week_friday:
						currentDate = (Date) fridayButton.getTag();
						break;
					case R.id.week_saturday:
						currentDate = (Date) saturdayButton.getTag();
						break;
					case R.id.week_sunday:
						currentDate = (Date) sundayButton.getTag();
						break;
				}
				// The yyyy-MM-dd text is what gets sent to the server and matched against the
				// local time column.
				currentDateText = DateUtils.formatDate(currentDate, "yyyy-MM-dd");
				// 显示这一天的课程
				showCourses();
			}
		});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The toggle mirrors the popup: checking opens it, and unchecking closes it when isshow
		// reports it open.
		if (isChecked) {
			showPopup(buttonView);
		} else {
			if (popWindow != null && popWindow.isshow()) {
				popWindow.dismiss();
			}
		}
	}

	@SuppressLint("InflateParams")
	private void showPopup(CompoundButton parent) {
		// The popup content is inflated anew on each opening and wired to a WeekListAdapter and
		// WeekItemClickListener bound to this activity.
		popView = LayoutInflater.from(this).inflate(R.layout.popwindow_layout, null, false);
		popWindow.buildPopWindowWithMode(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		ListView weekListView = (ListView) popView.findViewById(R.id.dropdown_list);
		weekListView.setAdapter(new WeekListAdapter(this));
		weekListView.setOnItemClickListener(new WeekItemClickListener(this));
		popWindow.showDropDown(parent);

		// 更改背景颜色透明度
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Alpha 0.5 dims the window behind the popup; onDismiss sets it back to 1.
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
	}

	@Override
	public void onDismiss() {
		// 更改背景颜色透明度
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1f;
		getWindow().setAttributes(params);
		// Unchecking keeps the toggle in step when the popup closes on its own. The listener then
		// dismisses only if isshow still reports the popup open.
		if (filterToggle.isChecked()) {
			filterToggle.setChecked(false);
		}
	}

	/**
	 * Database errors are printed and otherwise ignored.
	 */
	private void saveCourses(List<CourseBean> records) {
		try {
			dbUtils.saveAll(records);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns one list per distinct classroom among rows whose time equals courseTime, in
	 * first-seen order. Example: rows with rooms A, B, A give two lists, [A, A] and [B]. No
	 * matching rows, or a database error, give an empty list.
	 */
	private List<List<CourseBean>> loadCourses(String courseTime) {
		List<List<CourseBean>> records = new ArrayList<List<CourseBean>>();
		try {
			List<CourseBean> timeCourse = dbUtils
					.findAll(Selector.from(CourseBean.class).where("time", "=", courseTime));
			List<String> classrooms = new ArrayList<String>();
			if (timeCourse != null && timeCourse.size() > 0) {
				for (int i = 0; i < timeCourse.size(); i++) {
					// contains uses equals, so each distinct classroom value, null included, forms
					// its own group.
					if (!classrooms.contains(timeCourse.get(i).classroom)) {
						classrooms.add(timeCourse.get(i).classroom);
					}
				}
				// Each classroom costs one more query that reads its rows for the same time.
				for (int j = 0; j < classrooms.size(); j++) {
					List<CourseBean> timeAndClassroomCourse = dbUtils
							.findAll(Selector
									.from(CourseBean.class)
									.where(WhereBuilder.b("time", "=", courseTime).and("classroom", "=",
											classrooms.get(j))));
					records.add(timeAndClassroomCourse);
				}
				return records;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return records;
	}

	private void replaceCourses(List<CourseBean> Courses) {
		try {
			// Dropping the table discards stored courses for every day, not only proposedTime; the
			// new records are then saved in its place.
			dbUtils.dropTable(CourseBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		saveCourses(Courses);
	}

	/**
	 * Fetches the courses for proposedTime and replaces the local table with the answer. The list
	 * is then read back from the database, so online and offline views are grouped the same way.
	 */
	final void fetchCourses(final String proposedTime) {
		CourseListRequest request = new CourseListRequest(proposedTime);
		request.setCallback(new IHttpCallback() {

			@SuppressWarnings({ "unchecked" })
			@Override
			public void onSuccess(int statusCode, Object data) {
				List<CourseBean> records = (List<CourseBean>) data;
				replaceCourses(records);
				courses = loadCourses(proposedTime);
				adapter = new CourseAdapter(courses, CourseListActivity.this, proposedTime);
				courseListView.setAdapter(adapter);
			}

			@Override
			public void onFailure(int statusCode, String error) {
				showToast("网络请求失败");
			}

			@Override
			public void onProxyNotFound(int statusCode, String error) {
			}
		});
		HttpHelper.sendRequest(request);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the selected day each time the screen returns to the foreground, including the
		// first start.
		showCourses();
	}

	/** 显示currentDateText这一天的课程 */
	void showCourses() {
		// With a network the server copy is fetched and stored. Without one, only what an earlier
		// fetch stored can be shown, which may be nothing for this day.
		if (NetworkUtils.isNetworkAvaliable(this)) {
			fetchCourses(currentDateText);
		} else {
			adapter = new CourseAdapter(loadCourses(currentDateText), this, currentDateText);
			courseListView.setAdapter(adapter);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The popup is closed whenever the screen leaves the foreground.
		if (popWindow != null && popWindow.isshow()) {
			popWindow.dismiss();
		}
	}
}
