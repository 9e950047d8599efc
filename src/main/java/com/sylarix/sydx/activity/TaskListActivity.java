/*
 * Lists tasks for the current user, filtered by the text in the search box. loadTasks wraps the
 * query text and AppConfig.currentUserId in a TaskListRequest, attaches a TaskListCallback bound
 * to this activity and hands it to HttpHelper. It runs from onResume when a network is available
 * and from a pull-down refresh. The search box also gets a TaskSearchWatcher bound to this
 * activity.
 */
package com.sylarix.sydx.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.sdk.utils.NetworkUtils;
import com.app.sdk.widget.PullToRefreshBase;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.app.sdk.widget.PullToRefreshBase.OnRefreshListener2;
import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.AppConfig;
import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.ProjectTaskAdapter;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.TaskListRequest;
import com.sylarix.sydx.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnRefreshListener2 {
	PullToRefreshListView refreshListView;

	/**
	 * Created in initData and passed to taskAdapter, which backs the list view.
	 */
	List taskList;
	ProjectTaskAdapter taskAdapter;
	ClearEditText searchInput;

	@Override
	protected void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.comment_list);
		searchInput = (ClearEditText) findViewById(R.id.search_input);

	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.action_bar_title))
				.setText(R.string.title_task_list);
		taskList = new ArrayList();
		taskAdapter = new ProjectTaskAdapter(taskList, TaskListActivity.this);
		// A transparent selector hides the pressed highlight, and a transparent 5-pixel divider
		// leaves only a gap between rows.
		refreshListView.getRefreshableView()
				.setSelector(new ColorDrawable(Color.TRANSPARENT));
		refreshListView.getRefreshableView()
				.setDivider(new ColorDrawable(Color.TRANSPARENT));
		refreshListView.getRefreshableView().setDividerHeight(5);
		// Only pull-down refresh is enabled.
		refreshListView.setMode(Mode.PULL_DOWN_TO_REFRESH);
		refreshListView.setAdapter(taskAdapter);

	}

	@Override
	protected void bindListeners() {
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnItemClickListener(this);

		searchInput.addTextChangedListener(new TaskSearchWatcher(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_task_list_page);
		initPage();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		loadTasks(searchInput.getText().toString(), AppConfig.currentUserId);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	void loadTasks(String queryCondiction, String UserId) {

		TaskListRequest request = new TaskListRequest(queryCondiction, UserId);

		request.setCallback(new TaskListCallback(TaskListActivity.this));

		HttpHelper.sendRequest(request);

	}

	/**
	 * Reloads each time the screen returns to the foreground, using the current search text. When
	 * offline, the list is left as it is and a toast is shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (NetworkUtils.isNetworkAvaliable(TaskListActivity.this)) {
			// 加载新任务
			loadTasks(searchInput.getText().toString(), AppConfig.currentUserId);

		} else {
			this.showToast("请检查您的网络连接");
		}

	}

}
