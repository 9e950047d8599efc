/*
 * Project list page with keyword search, status and type filter popups, a date range row, and
 * paged pull-to-refresh loading. Every query goes through loadProjects using the shared filter
 * fields (keyword box, status, dates, type) and the current page. Any filter change, date change,
 * pull-down or online resume resets page to 1, and a pull-up increments it. replaceProjects clears
 * the local ProjectBean table on page 1 and saves each page, and the offline branch of onResume
 * refills the list from that table. Status and type popups dim the window and are tied to their
 * checkboxes: checking opens a popup, and dismissal unchecks both checkboxes and restores the
 * alpha.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.sdk.utils.NetworkUtils;
import com.app.sdk.widget.PullToRefreshBase;
import com.app.sdk.widget.PullToRefreshBase.OnRefreshListener2;
import com.app.sdk.widget.PullToRefreshListView;
import com.app.sdk.widget.view.PopWindow;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.ProjectAdapter;
import com.sylarix.sydx.bean.ProjectBean;
import com.sylarix.sydx.request.ProjectListRequest;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.util.DateUtils;
import com.sylarix.sydx.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 项目列表主页
 */
public class ProjectListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, 
			CompoundButton.OnCheckedChangeListener, PopupWindow.OnDismissListener, OnRefreshListener2 {

	PullToRefreshListView listView;

	ClearEditText searchBox;

	private CheckBox statusCheckBox, areaCheckBox, typeCheckBox;

	private LinearLayout filterLayout;
	
	TextView startDateView, endDateView;
	
	/**
	 * Raw list shared with the adapter. The offline branch of onResume refills it in place, and
	 * onItemClick indexes it.
	 */
	List projects;
	
	ProjectAdapter adapter;
	
	private DbUtils dbUtils;
	
	private PopWindow popWindow;
	private View popupView;

	/**
	 * 1-based page number, sent with pageSize 10. replaceProjects also reads it to decide whether
	 * to clear the table.
	 */
	int page = 1;
	
	int pageSize = 10;
	
	/**
	 * Empty means no limit. onClick sets "1" or "2" here and "1" to "6" for type.
	 */
	String status = "";
	
	String type = "";
	
	int dateFieldIndex;
	
	/**
	 * Shared with the date-set listener created below. updateDate resets it to the current time
	 * after each use.
	 */
	Calendar calendar = Calendar.getInstance();
	
	// 更新日期信息
	void updateDate(int fieldIndex) {
		// Index 0 writes the start date. Any other index writes the end date, both formatted as
		// yyyy-MM-dd.
		if (fieldIndex == 0)
			startDateView.setText(DateUtils.formatDate(calendar.getTime(), 
					"yyyy-MM-dd"));
		else
			endDateView.setText(DateUtils.formatDate(calendar.getTime(), 
					"yyyy-MM-dd"));
		
		// Resets the shared calendar to now after formatting, so the picked date is not carried
		// into the next update.
		calendar.setTime(new Date());
		// A changed date range restarts from the first page, using the current keyword, filters
		// and both date labels.
		page = 1;
		loadProjects(searchBox.getText().toString(), status, 
				startDateView.getText().toString(), endDateView.getText().toString(), 
				type, page, pageSize);
	}
	
	/**
	 * Built during field initialization with this activity, before any view exists.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new ProjectListDateSetListener(this);

	// 显示状态选择下拉框
	@SuppressLint("InflateParams")
	private void showStatusPopup(CompoundButton compound) {
		popupView = LayoutInflater.from(this).inflate(R.layout.popup_project_status, null, false);
		popWindow.buildPopWindowWithMode(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		TextView itemInitView = (TextView) popupView.findViewById(R.id.tabl_projectStatus_all);
		TextView itemFirstView = (TextView) popupView.findViewById(R.id.tabl_projectStatus_first);
		TextView itemSecondView = (TextView) popupView.findViewById(R.id.tabl_projectStatus_second);
		TextView itemThirdView = (TextView) popupView.findViewById(R.id.tabl_projectStatus_third);
		TextView itemFourthView = (TextView) popupView.findViewById(R.id.tabl_projectStatus_fourth);
		
		// The layout has five items, but only three are shown and wired. That is why the status
		// codes in onClick are "1" for the first item and "2" for the fourth.
		itemInitView.setText(R.string.text_nolimit);
		itemFirstView.setText(R.string.text_project_status_ongoing);
		itemFourthView.setText(R.string.text_project_status_finish);
		// 隐藏第二、三项
		itemSecondView.setVisibility(View.GONE);
		itemThirdView.setVisibility(View.GONE);
		
		itemInitView.setOnClickListener(this);
		itemFirstView.setOnClickListener(this);
		itemFourthView.setOnClickListener(this);

		// Anchored below the status checkbox that was checked. The window is dimmed until
		// onDismiss.
		popWindow.showDropDown(compound);
		WindowManager.LayoutParams window = getWindow().getAttributes();
		window.alpha = 0.5f;
		getWindow().setAttributes(window);
	}
	
	/**
	 * The parameter order differs from ProjectListRequest's: status and type swap places, so
	 * callers pass status second and type fifth.
	 */
	final void loadProjects(String keyword, String status, String startDate, String endDate, String type, int page, int pageSize) {
		ProjectListRequest request = new ProjectListRequest(keyword, type, startDate, endDate, status, page, pageSize);
		// The callback is created with the same page number the request asks for.
		request.setCallback(new ProjectListCallback(this, page));
		HttpHelper.sendRequest(request);
	}
	
	private void saveProjects(List projects) {
		try {
			// A DbException is only logged. The in-memory list is not touched here.
			this.dbUtils.saveAll(projects);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	// 显示类型选择下拉框
	@SuppressLint("InflateParams")
	private void showTypePopup(CompoundButton compound) {
		popupView = LayoutInflater.from(this).inflate(R.layout.popup_project_type, null, false);
		popWindow.buildPopWindowWithMode(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		TextView itemInitView = (TextView) popupView.findViewById(R.id.tabl_projectType_all);
		// The six type items map to codes "1" to "6" in onClick, in this order.
		TextView itemFirstView = (TextView) popupView.findViewById(R.id.tabl_projectType_dxms);
		TextView itemSecondView = (TextView) popupView.findViewById(R.id.tabl_projectType_zyxw);
		TextView itemThirdView = (TextView) popupView.findViewById(R.id.tabl_projectType_kzjs);
		TextView itemFourthView = (TextView) popupView.findViewById(R.id.tabl_projectType_dszjx);
		TextView itemFifthView = (TextView) popupView.findViewById(R.id.tabl_projectType_yjxjx);
		TextView itemSixthView = (TextView) popupView.findViewById(R.id.tabl_projectType_pxyjl);
		
		itemInitView.setText(R.string.text_nolimit);
		itemFirstView.setText(R.string.text_project_type_dxms);
		itemSecondView.setText(R.string.text_project_type_zyxwb);
		itemThirdView.setText(R.string.text_project_type_kzjx);
		itemFourthView.setText(R.string.text_project_type_dszjx);
		itemFifthView.setText(R.string.text_project_type_yjxjx);
		itemSixthView.setText(R.string.text_project_type_pxyjl);
		
		itemInitView.setOnClickListener(this);
		itemFirstView.setOnClickListener(this);
		itemSecondView.setOnClickListener(this);
		itemThirdView.setOnClickListener(this);
		itemFourthView.setOnClickListener(this);
		itemFifthView.setOnClickListener(this);
		itemSixthView.setOnClickListener(this);

		popWindow.showDropDown(compound);
		WindowManager.LayoutParams window = getWindow().getAttributes();
		window.alpha = 0.5f;
		getWindow().setAttributes(window);
	}
	
	/**
	 * On page 1 the ProjectBean table is dropped first, so the cache holds only the latest query.
	 * For example, page 1 with 10 rows and then page 2 with 10 rows leaves 20 cached rows.
	 */
	void replaceProjects(List projects) {
		try {
			if (page == 1) 
				dbUtils.dropTable(ProjectBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		saveProjects(projects);
	}
	
	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.plvListView_projectList);
		
		searchBox = (ClearEditText) findViewById(R.id.cet_projectSearchBox_keyword);
		
		statusCheckBox = (CheckBox) findViewById(R.id.cb_projectSearchFilter_status);
		areaCheckBox = (CheckBox) findViewById(R.id.cb_projectSearchFilter_area);
		typeCheckBox = (CheckBox) findViewById(R.id.cb_projectSearchFilter_type);
		
		filterLayout = (LinearLayout) findViewById(R.id.layout_pstartDateLayout);
		startDateView = (TextView) findViewById(R.id.tv_projectSearchFilter_startDate);
		endDateView = (TextView) findViewById(R.id.tv_projectSearchFilter_endDate);
	}

	@Override
	protected void initData() {
		
		TextView titleView = (TextView) findViewById(R.id.tv_title_label);
		titleView.setText(R.string.label_project);
		
		this.popWindow = new PopWindow(this, this);
		
		dbUtils = DbUtils.create(this);

		projects = new ArrayList();
		adapter = new ProjectAdapter(projects, this);

		// Transparent selector and dividers, with a 5-pixel gap between rows.
		listView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDividerHeight(5);

		// BOTH modes are on: pull-down reloads page 1, and pull-up asks for the next page.
		listView.setMode(com.app.sdk.widget.PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
	}

	@Override
	protected void bindListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		
		statusCheckBox.setOnCheckedChangeListener(this);
		areaCheckBox.setOnCheckedChangeListener(this);
		typeCheckBox.setOnCheckedChangeListener(this);
		
		searchBox.addTextChangedListener(new ProjectListSearchWatcher(this));
		
		startDateView.setOnClickListener(new ProjectListStartDateListener(this));
		endDateView.setOnClickListener(new ProjectListEndDateListener(this));
	}

	@Override
	public void onCheckedChanged(CompoundButton compound, boolean checked) {
		switch(compound.getId()) {
		// 项目状态
		case R.id.cb_projectSearchFilter_status :
			// The checkbox state drives its popup. Checking opens it, and unchecking dismisses it
			// only while isshow() reports it showing.
			if (checked) 
				showStatusPopup(compound);
			else {
				if (popWindow != null && popWindow.isshow()) 
					popWindow.dismiss();
			}
			break;
		case R.id.cb_projectSearchFilter_area :
			// The area checkbox opens no popup. It only shows or hides the date range row.
			if (checked) {
				filterLayout.setVisibility(View.VISIBLE);
			} else {
				filterLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.cb_projectSearchFilter_type :
			if (checked) 
				showTypePopup(compound);
			else {
				if (popWindow != null && popWindow.isshow()) 
					popWindow.dismiss();
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Each popup item sets one filter code and copies the item's label onto its checkbox.
		case R.id.tabl_projectStatus_all :
			status = "";
			statusCheckBox.setText(R.string.text_nolimit);
			break;
		case R.id.tabl_projectStatus_first :
			status = "1";
			statusCheckBox.setText(R.string.text_project_status_ongoing);
			break;
		case R.id.tabl_projectStatus_fourth :
			status = "2";
			statusCheckBox.setText(R.string.text_project_status_finish);
			break;
		case R.id.tabl_projectType_all :
			type = "";
			typeCheckBox.setText(R.string.text_nolimit);
			break;
		case R.id.tabl_projectType_dxms :
			type = "1";
			typeCheckBox.setText(R.string.text_project_type_dxms);
			break;
		case R.id.tabl_projectType_zyxw :
			type = "2";
			typeCheckBox.setText(R.string.text_project_type_zyxwb);
			break;
		case R.id.tabl_projectType_kzjs :
			type = "3";
			typeCheckBox.setText(R.string.text_project_type_kzjx);
			break;
		case R.id.tabl_projectType_dszjx :
			type = "4";
			typeCheckBox.setText(R.string.text_project_type_dszjx);
			break;
		case R.id.tabl_projectType_yjxjx :
			type = "5";
			typeCheckBox.setText(R.string.text_project_type_yjxjx);
			break;
		case R.id.tabl_projectType_pxyjl :
			type = "6";
			typeCheckBox.setText(R.string.text_project_type_pxyjl);
			break;
		}

		// Any selection restarts from page 1 with the current keyword, dates and both filter
		// codes.
		page = 1;
		loadProjects(searchBox.getText().toString(), status, 
				startDateView.getText().toString(), endDateView.getText().toString(), 
				type, page, pageSize);

		// Unchecking re-enters onCheckedChanged with checked false, which dismisses the open
		// popup.
		if (statusCheckBox.isChecked())
			statusCheckBox.setChecked(false);
		if (typeCheckBox.isChecked())
			typeCheckBox.setChecked(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_list);
		initPage();
	}

	@Override
	public void onDismiss() {
		// Undoes the half-alpha dimming that every popup applies when shown.
		WindowManager.LayoutParams window = getWindow().getAttributes();
		window.alpha = 1.0f;
		getWindow().setAttributes(window);
		// Unchecks both boxes so their state matches a closed popup. This includes dismissal by
		// tapping outside or in onPause.
		if (statusCheckBox.isChecked()) 
			statusCheckBox.setChecked(false);
		if (typeCheckBox.isChecked()) 
			typeCheckBox.setChecked(false);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Subtracts the header views from the position. For example, with one header, the first
		// row's position 1 becomes index 0.
		position = position - listView.getRefreshableView().getHeaderViewsCount();
		Bundle bundle = new Bundle();
		ProjectBean project = (ProjectBean) projects.get(position);
		bundle.putSerializable("tag_bean_project", project);
		openActivity(ProjectDetailActivity.class, bundle);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closing the popup here runs onDismiss, which restores the alpha before another screen
		// takes over.
		if (popWindow != null && popWindow.isshow()) 
			popWindow.dismiss();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A pull-down discards the paging position and asks for the first page again.
		page = 1;
		loadProjects(searchBox.getText().toString(), status, 
				startDateView.getText().toString(), endDateView.getText().toString(), 
				type, page, pageSize);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Increments the page before sending. For example, after page 1 has loaded, a pull-up
		// requests page 2 with the same filters.
		page ++;
		loadProjects(searchBox.getText().toString(), status, 
				startDateView.getText().toString(), endDateView.getText().toString(), 
				type, page, pageSize);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Online, this reloads from page 1 each time the activity resumes; offline, it falls
		// back to cached rows.
		if (NetworkUtils.isNetworkAvaliable(this)) {
			page = 1;
			loadProjects(searchBox.getText().toString(), status, 
					startDateView.getText().toString(), endDateView.getText().toString(), 
					type, page, pageSize);
		} else {
			showToast("请检查您的网络连接");
			try {
				// Loads every cached row: the last page-1 result plus any pages appended after it.
				List<ProjectBean> result = dbUtils.findAll(ProjectBean.class);
				if (result != null) {
					// The cached rows replace whatever is already in the list.
					projects.clear();
					projects.addAll(result);
					adapter.notifyDataSetChanged();
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
}
