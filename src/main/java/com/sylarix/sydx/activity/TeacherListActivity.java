/*
 * Shows a paged, filterable list of teachers with pull-to-refresh in both directions. Three check
 * boxes open drop-down popups for type, level and status; picking an entry stores a filter code,
 * resets to page 1 and calls loadTeachers, which sends a TeacherListRequest whose
 * TeacherListCallback is given that page number. Text changes in the search field go to
 * TeacherSearchWatcher. When the network is down on resume, the list is filled from the teachers
 * saved in the local database; cacheTeachers drops that table when pageIndex is 1 and then saves
 * the given list. Tapping a row opens the teacher detail screen.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.app.sdk.utils.NetworkUtils;
import com.app.sdk.widget.PullToRefreshBase;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.app.sdk.widget.PullToRefreshBase.OnRefreshListener2;
import com.app.sdk.widget.PullToRefreshListView;
import com.app.sdk.widget.view.PopWindow;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.TeacherAdapter;
import com.sylarix.sydx.bean.TeacherBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.TeacherListRequest;
import com.sylarix.sydx.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class TeacherListActivity extends BaseActivity implements
		OnClickListener,OnItemClickListener,
		OnCheckedChangeListener,OnDismissListener,OnRefreshListener2{

	/**
	 * Its text is sent as the name on every load.
	 */
	ClearEditText searchEdit;
	private CheckBox typeCheckBox;
	private CheckBox levelCheckBox;
	private CheckBox statusCheckBox;
	PullToRefreshListView teacherList;

	/**
	 * One popup is reused for all three filters, and each show method rebuilds it with a newly
	 * inflated view.
	 */
	private PopWindow popWindow;
	/**
	 * Holds the most recently inflated popup layout and is replaced each time a filter popup
	 * opens.
	 */
	private View popView;
	/**
	 * Local store of TeacherBean rows, read in onResume when offline and rewritten by
	 * replaceCachedTeachers.
	 */
	private DbUtils dbUtils;

	TeacherAdapter teacherAdapter;
	/**
	 * Shared with the adapter; it is cleared and refilled in place rather than replaced.
	 */
	List teachers;

	/**
	 * This is the page of the next request. It goes back to 1 whenever the filters change, the
	 * list is pulled down or the screen resumes.
	 */
	int pageIndex = 1;
	/**
	 * Rows requested per page, passed with every load.
	 */
	int pageSize = 10;
	
	/**
	 * Filter codes sent with each request, set only in onClick. The "all" entry sets an empty
	 * string, level uses "1" for junior and "2" for skillful, type uses "1" and "2", and status
	 * uses "0" for enable and "1" for disable.
	 */
	String levelFilter = "";
	String typeFilter = "";
	String statusFilter = "";
	
	/**
	 * Looks up the views that initData and bindListeners dereference.
	 */
	@Override
	protected void initViews() {
		teacherList=(PullToRefreshListView) findViewById(R.id.teacher_list_listView);
		typeCheckBox=(CheckBox) findViewById(R.id.teacher_list_type_filter_checkBox);
		levelCheckBox=(CheckBox) findViewById(R.id.teacher_list_level_filter_checkBox);
		statusCheckBox=(CheckBox) findViewById(R.id.teacher_list_status_filter_checkBox);
		searchEdit=(ClearEditText) findViewById(R.id.search_edit);
	}

	/**
	 * Creates the popup, the database helper and the empty teacher list, then styles the list view
	 * and attaches the adapter. No request is sent here; the first load comes from onResume.
	 */
	@Override
	protected void initData() {
		((TextView) findViewById(R.id.head_textView)).setText(R.string.teacher_list);

		popWindow=new PopWindow(this, this);
		dbUtils=DbUtils.create(this);

		teachers=new ArrayList();
		teacherAdapter=new TeacherAdapter(teachers, this);

		teacherList.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		teacherList.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		teacherList.getRefreshableView().setDividerHeight(5);
		// Both pull directions start enabled: pull down reloads page 1, and pull up asks for the
		// next page.
		teacherList.setMode(Mode.BOTH);
		teacherList.setAdapter(teacherAdapter);
	}

	/**
	 * The activity itself handles refresh, row taps and the three filter boxes; only the search
	 * text goes to a separate watcher.
	 */
	@Override
	protected void bindListeners() {
		teacherList.setOnRefreshListener(this);
		teacherList.setOnItemClickListener(this);
		typeCheckBox.setOnCheckedChangeListener(this);
		levelCheckBox.setOnCheckedChangeListener(this);
		statusCheckBox.setOnCheckedChangeListener(this);

		searchEdit.addTextChangedListener(new TeacherSearchWatcher(this)); 
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_list);
		initPage();
	};

	/**
	 * Each return to the screen refreshes the list. When online it reloads page 1 with the current
	 * search text and filters; when offline it shows a toast and then whatever teachers are stored
	 * locally.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!NetworkUtils.isNetworkAvaliable(this)) {
			// 请检查您的网络连接
			showToast("请检查您的网络连接");
			List<TeacherBean> list;
			try {
				list=dbUtils.findAll(TeacherBean.class);
				// A null result leaves the current rows untouched, and a database error is only
				// printed, so the screen keeps what it showed before.
				if (list!=null) {
					teachers.clear();
					teachers.addAll(list);
					teacherAdapter.notifyDataSetChanged();
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else {
			// On resume the list is loaded again from page 1; a later page would be appended twice.
			pageIndex=1;
			loadTeachers(searchEdit.getText().toString(), typeFilter, levelFilter, statusFilter, pageIndex, pageSize);
		}

	};

	/**
	 * Static entry point for storing a received page from outside the class; it forwards to the
	 * private replaceCachedTeachers.
	 */
	static void cacheTeachers(TeacherListActivity activity, List list) {
		activity.replaceCachedTeachers(list);
	}

	/**
	 * The choice rests on the activity's current pageIndex: with pageIndex 1 the table is dropped
	 * and then this list is saved, and with pageIndex 2 the list is added to the rows already
	 * stored.
	 */
	private void replaceCachedTeachers(List list) {
		try {
			// 第一页时先清除数据库记录
			if (pageIndex == 1) {
				dbUtils.dropTable(TeacherBean.class);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		saveTeachers(list);
	}

	/**
	 * A save error is printed and the method returns normally.
	 */
	private void saveTeachers(List list) {
		try {
			dbUtils.saveAll(list);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the type popup below the pressed check box. The all, js and zk entries get this
	 * activity as click listener, the four js_f entries are hidden, and the window behind is
	 * dimmed to half opacity.
	 */
	@SuppressLint("InflateParams")
	private void showTypePopup(CompoundButton anchorView) {
		// 用于PopupWindow的View
		popView = LayoutInflater.from(this).inflate(R.layout.popup_type,
				null, false);
		popWindow.buildPopWindowWithMode(popView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView  allTextView = (TextView) popView.findViewById(R.id.popup_type_all_textView);
		TextView  jsTextView = (TextView) popView.findViewById(R.id.popup_type_js_textView);
		TextView  jsf1TextView = (TextView) popView.findViewById(R.id.popup_type_js_f1_textView);
		TextView  jsf2TextView = (TextView) popView.findViewById(R.id.popup_type_js_f2_textView);
		TextView  jsf3TextView = (TextView) popView.findViewById(R.id.popup_type_js_f3_textView);
		TextView  jsf4TextView = (TextView) popView.findViewById(R.id.popup_type_js_f4_textView);
		TextView  zkTextView = (TextView) popView.findViewById(R.id.popup_type_zk_textView);

		allTextView.setText(R.string.all);
		jsTextView.setText(R.string.popup_js);
		jsf1TextView.setVisibility(View.GONE);
		jsf2TextView.setVisibility(View.GONE);
		jsf3TextView.setVisibility(View.GONE);
		jsf4TextView.setVisibility(View.GONE);
		zkTextView.setText(R.string.popup_zk);

		allTextView.setOnClickListener(this);
		jsTextView.setOnClickListener(this);
		zkTextView.setOnClickListener(this);

		// The dim is applied after the popup is shown, and onDismiss sets alpha back to 1.
		popWindow.showDropDown(anchorView);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
	}

	/**
	 * Follows the same pattern as the type popup with three entries, all, enable and disable, each
	 * routed to onClick.
	 */
	@SuppressLint("InflateParams")
	private void showStatusPopup(CompoundButton anchorView) {
		// 用于PopupWindow的View
		popView = LayoutInflater.from(this).inflate(R.layout.popup_status,
				null, false);
		popWindow.buildPopWindowWithMode(popView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView  allTextView = (TextView) popView.findViewById(R.id.popup_status_all_textView);
		TextView  enableTextView = (TextView) popView.findViewById(R.id.popup_status_enable_textView);
		TextView  disableTextView = (TextView) popView.findViewById(R.id.popup_status_disable_textView);

		allTextView.setText(R.string.all);
		enableTextView.setText(R.string.status_enable);
		disableTextView.setText(R.string.status_disable);

		allTextView.setOnClickListener(this);
		enableTextView.setOnClickListener(this);
		disableTextView.setOnClickListener(this);

		popWindow.showDropDown(anchorView);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
	}

	/**
	 * Pull down always restarts at page 1 with the current search text and filters.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		pageIndex=1;
		loadTeachers(searchEdit.getText().toString(), typeFilter, levelFilter, statusFilter, pageIndex, pageSize);
	}

	/**
	 * Pull up moves to the next page before loading; e.g. after page 1 it requests page 2 with the
	 * same search text and filters.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		pageIndex++;
		loadTeachers(searchEdit.getText().toString(), typeFilter, levelFilter, statusFilter, pageIndex, pageSize);
	}

	/**
	 * Builds the level popup: all, junior and skillful are shown and wired to onClick, while
	 * senior and vip are hidden and get no listener.
	 */
	@SuppressLint("InflateParams")
	private void showLevelPopup(CompoundButton anchorView) {
		// 用于PopupWindow的View
		popView = LayoutInflater.from(this).inflate(R.layout.popup_level,
				null, false);
		popWindow.buildPopWindowWithMode(popView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView  allTextView = (TextView) popView.findViewById(R.id.popup_level_all_textView);
		TextView  juniorTextView = (TextView) popView.findViewById(R.id.popup_level_junior_textView);
		TextView  seniorTextView = (TextView) popView.findViewById(R.id.popup_level_senior_textView);
		TextView  vipTextView = (TextView) popView.findViewById(R.id.popup_level_vip_textView);
		TextView  skillfulTextView = (TextView) popView.findViewById(R.id.popup_level_skillful_textView);

		allTextView.setText(R.string.all);
		juniorTextView.setText(R.string.level_junior);
		seniorTextView.setVisibility(View.GONE);
		vipTextView.setVisibility(View.GONE);
		skillfulTextView.setText(R.string.level_skillful);

		allTextView.setOnClickListener(this);
		juniorTextView.setOnClickListener(this);
		skillfulTextView.setOnClickListener(this);

		popWindow.showDropDown(anchorView);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
	}

	/**
	 * Checking a filter box opens its popup anchored to that box, and unchecking it closes
	 * whichever popup is showing. Because onClick and onDismiss uncheck the boxes, that unchecking
	 * also runs through here.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		//教师列表中按筛选项显示
		switch (buttonView.getId()) {
		case R.id.teacher_list_type_filter_checkBox:{
			if (isChecked) {
				showTypePopup(buttonView);
			}else {
				if(popWindow !=null && popWindow.isshow()){
					popWindow.dismiss();
				}
			}
			break;
		}
		case R.id.teacher_list_level_filter_checkBox:{
			if (isChecked) {
				showLevelPopup(buttonView);
			}else {
				if(popWindow !=null && popWindow.isshow()){
					popWindow.dismiss();
				}
			}
			break;
		}
		case R.id.teacher_list_status_filter_checkBox:{
			if (isChecked) {
				showStatusPopup(buttonView);
			}else {
				if(popWindow !=null && popWindow.isshow()){
					popWindow.dismiss();
				}
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Handles a tap on any popup entry. It stores the filter code and shows the entry's label on
	 * its box, then reloads page 1 with all three filters; e.g. tapping skillful sets levelFilter
	 * to "2" and requests page 1 with that level.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.popup_level_all_textView:{
			levelFilter="";
			levelCheckBox.setText(R.string.all);
			break;
		}
		case R.id.popup_level_junior_textView:{
			levelFilter="1";
			levelCheckBox.setText(R.string.level_junior);
			break;
		}
		case R.id.popup_level_skillful_textView:{
			levelFilter="2";
			levelCheckBox.setText(R.string.level_skillful);
			break;
		}
		case R.id.popup_type_zk_textView:{
			typeFilter="2";
			typeCheckBox.setText(R.string.popup_zk);
			break;
		}
		case R.id.popup_type_js_textView:{
			typeFilter="1";
			typeCheckBox.setText(R.string.popup_js);
			break;
		}
		case R.id.popup_type_all_textView:{
			typeFilter="";
			typeCheckBox.setText(R.string.all);
			break;
		}
		case R.id.popup_status_all_textView:{
			statusFilter="";
			statusCheckBox.setText(R.string.all);
			break;
		}
		case R.id.popup_status_disable_textView:{
			statusFilter="1";
			statusCheckBox.setText(R.string.status_disable);
			break;
		}
		case R.id.popup_status_enable_textView:{
			statusFilter="0";
			statusCheckBox.setText(R.string.status_enable);
			break;
		}

		// Any other view id still reaches the reload below, with the filters unchanged.
		default:
			break;
		}
		pageIndex=1;
		loadTeachers(searchEdit.getText().toString(), typeFilter, levelFilter, statusFilter, pageIndex, pageSize);

		// Unchecking the boxes fires onCheckedChanged with false, which dismisses the open popup.
		if(typeCheckBox.isChecked()){
			typeCheckBox.setChecked(false);
		}
		if(levelCheckBox.isChecked()){
			levelCheckBox.setChecked(false);
		}
		if(statusCheckBox.isChecked()){
			statusCheckBox.setChecked(false);
		}
	}

	/**
	 * Restores full window opacity and unchecks all boxes, so the next tap on a box checks it
	 * again and reopens its popup.
	 */
	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);

		if(typeCheckBox.isChecked()){
			typeCheckBox.setChecked(false);
		}
		if(levelCheckBox.isChecked()){
			levelCheckBox.setChecked(false);
		}
		if(statusCheckBox.isChecked()){
			statusCheckBox.setChecked(false);
		}
	}

	/**
	 * The popup is closed when the screen leaves the foreground, so it is not left showing.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(popWindow !=null && popWindow.isshow()){
			popWindow.dismiss();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position also counts the list's header views, so they are subtracted before indexing
		// teachers; e.g. with one header, position 3 maps to teachers.get(2).
		int viewIndex=position-teacherList.getRefreshableView().getHeaderViewsCount();
		Bundle bundle=new Bundle();
		// The TeacherBean is passed as a Serializable under the key tag_bean_teacher.
		bundle.putSerializable("tag_bean_teacher", (TeacherBean)teachers.get(viewIndex));
		openActivity(TeacherDetailActivity.class, bundle);
	}
	
	/**
	 * The parameters shadow the fields of the same name. The callback gets the page number that
	 * was sent, not the field, so each response is tied to the page of its own request.
	 */
	final void loadTeachers(String name,String type,String level,String status,int pageIndex,int pageSize){
		TeacherListRequest request = new TeacherListRequest(name, type, level, status, pageIndex, pageSize);
		request.setCallback(new TeacherListCallback(this,pageIndex));
		HttpHelper.sendRequest(request);
	}
}
