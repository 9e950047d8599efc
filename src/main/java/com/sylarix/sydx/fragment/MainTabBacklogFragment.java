/*
 * Shows the to-do list tab. On creation it requests the backlog list for the current filter and
 * also the notice list, each through a network request whose callback is given this fragment. The
 * backlogs list is shared with the adapter, and notifyBacklogs holds notice entries that type "4"
 * rows are matched against by id. A filter checkbox opens a dimmed drop-down popup whose choices
 * set filterType, reload the list and uncheck the box; pull-down refresh reloads with the same
 * filterType. replaceBacklogs swaps out the locally stored backlog table.
 */
package com.sylarix.sydx.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshBase;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.app.sdk.widget.PullToRefreshBase.OnRefreshListener2;
import com.app.sdk.widget.PullToRefreshListView;
import com.app.sdk.widget.view.PopWindow;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.sylarix.sydx.R;
import com.sylarix.sydx.activity.NotifyActivity;
import com.sylarix.sydx.activity.ResearchDetailActivity;
import com.sylarix.sydx.activity.SimpleWebView;
import com.sylarix.sydx.activity.TaskListActivity;
import com.sylarix.sydx.adapter.BacklogAdapter;
import com.sylarix.sydx.bean.BacklogBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.BacklogListRequest;
import com.sylarix.sydx.notice.NoticeListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @package package name：com.sylarix.sydx.fragment
 * @description description：待办list
 */
@SuppressLint("InflateParams")
public class MainTabBacklogFragment extends BaseFragment implements View.OnClickListener,
AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, PopupWindow.OnDismissListener, OnRefreshListener2<ListView> {

	/**
	 * Inflated in onCreateView before init(), so findViews can look up child views in it.
	 */
	private View rootView;

	/** 待办事项适配器 */
	BacklogAdapter adapter;

	/** 筛选待办事项的CheckBox */
	private CheckBox filterCheckBox;

	/** 待办列表控件对象 */
	PullToRefreshListView listView;

	/** 筛选pop控件弹层 */
	private PopWindow filterPopWindow;

	/** 创建View对象 */
	private View filterPopView;

	// 待办list
	List backlogs;
	// 通知提醒list
	List notifyBacklogs;
	// 数据库工具类
	private DbUtils dbUtils;

	/**
	 * Server type code sent with the list request: empty for all, "1" comment, "3" group, "4"
	 * exam, "5" task, set in onClick; the same codes are matched against backlog_type in
	 * onItemClick.
	 */
	private String filterType = "";

	/** 滤过条件 显示pop布局 */
	@SuppressLint("InflateParams")
	private void showFilterPopup(CompoundButton checkCompoundButton) {
		// A new popup view is inflated on every show, so the click listeners are bound again each
		// time.
		filterPopView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_mainlist_filter, null, false);
		filterPopWindow.buildPopWindowWithMode(filterPopView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		final TextView tvFilterAll = (TextView) filterPopView.findViewById(R.id.tv_mainlist_filter_all);
		final TextView tvFilterComment = (TextView) filterPopView.findViewById(R.id.tv_mainlist_filter_comment);
		final TextView tvFilterGroup = (TextView) filterPopView.findViewById(R.id.tv_mainlist_filter_group);
		final TextView tvFilterExam = (TextView) filterPopView.findViewById(R.id.tv_mainlist_filter_exam);
		final TextView tvFilterTask = (TextView) filterPopView.findViewById(R.id.tv_mainlist_filter_task);
		tvFilterAll.setText(R.string.mainlist_filter_all);
		tvFilterComment.setText(R.string.mainlist_filter_comment);
		tvFilterGroup.setText(R.string.mainlist_filter_group);
		tvFilterExam.setText(R.string.mainlist_filter_exam);
		tvFilterTask.setText(R.string.mainlist_filter_task);
		tvFilterAll.setOnClickListener(this);
		tvFilterComment.setOnClickListener(this);
		tvFilterGroup.setOnClickListener(this);
		tvFilterExam.setOnClickListener(this);
		tvFilterTask.setOnClickListener(this);
		filterPopWindow.showDropDown(checkCompoundButton);
		// Dims the activity window to half opacity while the popup is shown; onDismiss sets alpha
		// back to 1.
		LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = 0.5f;
		getActivity().getWindow().setAttributes(lp);
	}

	/** 保存list */
	private void saveBacklogs(List backlogs) {
		try {
			// Failures are only printed, so the caller is not told when the save did not happen.
			dbUtils.saveAll(backlogs);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** 待办list */
	private void loadBacklogs(String type) {
		// The callback is given this fragment so it can act on it once the response arrives; this
		// method returns at once without changing any list.
		BacklogListRequest req = new BacklogListRequest(type);
		req.setCallback(new BacklogRefreshCallback(this));
		HttpHelper.sendRequest(req);
	}

	/** 删除并覆盖本地待办列表 */
	void replaceBacklogs(List backlogs) {
		try {
			// Dropping the table first means old entries do not survive the save; if the drop
			// fails, the error is only printed and the save still runs.
			dbUtils.dropTable(BacklogBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		saveBacklogs(backlogs);
	}

	/** 通知提醒到待办列表 */
	private void loadNotifyBacklogs() {
		// 清空列表内容
		notifyBacklogs.clear();
		// notifyBacklogs is cleared before the request is sent, so until the response arrives a
		// type "4" row click finds no match and opens nothing.
		NoticeListRequest req = new NoticeListRequest();
		req.setCallback(new BacklogAppendCallback(this));
		HttpHelper.sendRequest(req);
	}

	@Override
	protected void findViews() {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list_backlog_content);
		filterCheckBox = (CheckBox) rootView.findViewById(R.id.cb_backlog_filter);
		// Created here so it exists before showFilterPopup can run; this fragment is passed as the
		// second argument and implements PopupWindow.OnDismissListener.
		filterPopWindow = new PopWindow(getActivity(), this);
	}

	@Override
	protected void initData() {
		// Requires findViews to have run first, since listView is used below.
		dbUtils = DbUtils.create(getActivity());
		backlogs = new ArrayList();
		notifyBacklogs = new ArrayList();
		adapter = new BacklogAdapter(backlogs, getActivity());
		listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDividerHeight(5);
		// Only pull-down is enabled, so onPullUpToRefresh is left empty.
		listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
		listView.setAdapter(adapter);
	}

	@Override
	protected void bindListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		filterCheckBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking also comes from onClick and onDismiss, so the popup is dismissed only while
		// it is still showing.
		if (isChecked) {
			showFilterPopup(buttonView);
		} else if (filterPopWindow != null && filterPopWindow.isshow()) {
			filterPopWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// A view id not listed falls through with filterType unchanged and still triggers a
		// reload.
		switch (v.getId()) {
		case R.id.tv_mainlist_filter_all:
			filterType = "";
			filterCheckBox.setText(R.string.mainlist_filter_all);
			break;
		case R.id.tv_mainlist_filter_comment:
			filterType = "1";
			filterCheckBox.setText(R.string.mainlist_filter_comment);
			break;
		case R.id.tv_mainlist_filter_group:
			filterType = "3";
			filterCheckBox.setText(R.string.mainlist_filter_group);
			break;
		case R.id.tv_mainlist_filter_exam:
			filterType = "4";
			filterCheckBox.setText(R.string.mainlist_filter_exam);
			break;
		case R.id.tv_mainlist_filter_task:
			filterType = "5";
			filterCheckBox.setText(R.string.mainlist_filter_task);
			break;
		}
		// Reloads with the chosen type, then unchecks the box, which reaches onCheckedChanged with
		// false and dismisses the popup.
		loadBacklogs(filterType);
		if (filterCheckBox.isChecked()) {
			filterCheckBox.setChecked(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.maintabbacklog, null);
		init();
		// Both requests start right after init() without waiting on each other.
		loadBacklogs(filterType);
		loadNotifyBacklogs();
		return rootView;
	}

	@Override
	public void onDismiss() {
		LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = 1f;
		getActivity().getWindow().setAttributes(lp);
		if (filterCheckBox.isChecked()) {
			filterCheckBox.setChecked(false);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The pull-to-refresh list counts its header views in the position; for example, with one
		// header the first row arrives as 1 and becomes index 0.
		position -= listView.getRefreshableView().getHeaderViewsCount();
		BacklogBean bean = (BacklogBean) backlogs.get(position);
		if ("1".equals(bean.backlog_type)) {
			openActivity(SimpleWebView.class, null);
		} else if ("3".equals(bean.backlog_type)) {
			Bundle parameter = new Bundle();
			parameter.putBoolean("fromBacklog", true);
			parameter.putString("tag_id_backlog", bean.backlog_id);
			openActivity(ResearchDetailActivity.class, parameter);
		} else if ("5".equals(bean.backlog_type)) {
			openActivity(TaskListActivity.class, null);
		} else if ("4".equals(bean.backlog_type)) {
			for (int i = 0; i < notifyBacklogs.size(); i++) {
				BacklogBean notifyBean = (BacklogBean) notifyBacklogs.get(i);
				if (((BacklogBean) notifyBacklogs.get(i)).backlog_id.equals(bean.backlog_id)) {
					Bundle parameter = new Bundle();
					parameter.putSerializable("tag_backlog", notifyBean);
					openActivity(NotifyActivity.class, parameter);
					return;
				}
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing here keeps the popup from staying open once the fragment is paused.
		if (filterPopWindow != null && filterPopWindow.isshow()) {
			filterPopWindow.dismiss();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadBacklogs(filterType);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

}
