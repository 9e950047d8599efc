/*
 * Lists the projects held in one classroom on one date, both read from the intent extras. A
 * request is sent once on creation and again on each pull-down, with the response handled by
 * ProjectCroomListCallback. Tapping a row opens ProjectDetailActivity with that row's bean.
 */
package com.sylarix.sydx.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshBase;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.app.sdk.widget.PullToRefreshBase.OnRefreshListener2;
import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.ProjectAdapter;
import com.sylarix.sydx.bean.ProjectBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.CroomProjectListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据时间地点搜索课程所在的项目
 */
public class ProjectCroomListActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener2{

	PullToRefreshListView listView;

	/**
	 * Raw list shared with the adapter and indexed by onItemClick. It starts empty.
	 */
	List projects;
	
	ProjectAdapter adapter;
	
	private String classroom, date;
	
	private void loadProjects(String classroom, String date) {
		CroomProjectListRequest request = new CroomProjectListRequest(classroom, date);
		request.setCallback(new ProjectCroomListCallback(this));
		HttpHelper.sendRequest(request);
	}
	
	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.plvListView_projectList);
	}

	@Override
	protected void initData() {
		// When there are no extras, classroom and date stay null. The title and the request then
		// receive null.
		if (getIntent() != null && getIntent().getExtras() != null) {
			// 教室名称
			classroom = getIntent().getExtras().getString("classroom");
			// 日期
			date = getIntent().getExtras().getString("mStrDate");
		}
		
		TextView titleView = (TextView) findViewById(R.id.tv_title_label);
		titleView.setText(classroom);
		
		projects = new ArrayList();
		adapter = new ProjectAdapter(projects, this);

		// Transparent 5-pixel dividers leave a gap between rows without drawing a line.
		listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDividerHeight(5);

		// Pull-down only, which is why onPullUpToRefresh does nothing.
		listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
		listView.setAdapter(adapter);
	}

	@Override
	protected void bindListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_course_room);
		initPage();
		// 加载数据
		loadProjects(classroom, date);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list position counts header views, so it is shifted to a data index. For example,
		// with one header, tapping the first project gives 1 - 1 = 0.
		position = position - listView.getRefreshableView().getHeaderViewsCount();
		Bundle bundle = new Bundle();
		ProjectBean project = (ProjectBean) projects.get(position);
		bundle.putSerializable("tag_bean_project", project);
		openActivity(ProjectDetailActivity.class, bundle);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Each pull-down repeats the same classroom and date query. Nothing is paged.
		loadProjects(classroom, date);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 无上拉加载更多功能
	}
}
