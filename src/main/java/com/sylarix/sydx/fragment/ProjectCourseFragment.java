/*
 * Shows the courses of the project held by the hosting ProjectDetailActivity, in a pull-to-refresh
 * list whose gestures are disabled. Each onResume with network sends a ProjectCourseListRequest
 * answered by ProjectCourseCallback. Without network it reads that project's cached CourseBean
 * rows from the local database into the list. cacheCourses gives other classes in the package a
 * way to store a fetched list in that database. Tapping a row opens CourseDetailActivity with the
 * chosen course, and onAttach must run before initData, which reads project from the attached
 * activity.
 */
package com.sylarix.sydx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.app.sdk.utils.NetworkUtils;
import com.app.sdk.widget.PullToRefreshBase;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.app.sdk.widget.PullToRefreshBase.OnRefreshListener2;
import com.app.sdk.widget.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sylarix.sydx.R;
import com.sylarix.sydx.activity.CourseDetailActivity;
import com.sylarix.sydx.activity.ProjectDetailActivity;
import com.sylarix.sydx.adapter.ProjectCourseAdapter;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.ProjectCourseListRequest;
import com.sylarix.sydx.bean.CourseBean;
import com.sylarix.sydx.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目-课程 fragment
 */
@SuppressLint("InflateParams")
public class ProjectCourseFragment extends BaseFragment implements
		OnItemClickListener, OnRefreshListener2 {
	private View rootView;
	ProjectCourseAdapter adapter;
	/**
	 * This is the same list instance the adapter was built with; it is cleared and refilled in
	 * place, so the adapter keeps seeing it.
	 */
	List courses;
	private PullToRefreshListView listView;
	/**
	 * Nothing here changes this value, so it stays 1 and replaceCourses drops the cached table on
	 * every call.
	 */
	private int pageIndex = 1;
	private ProjectBean project;
	private DbUtils dbUtils;
	private ProjectDetailActivity activity;

	/**
	 * Static package-level route into the private replaceCourses, taking the fragment explicitly.
	 */
	static void cacheCourses(ProjectCourseFragment fragment, List list) {
		fragment.replaceCourses(list);
	}

	// 保存到Db
	private void saveToDb(List list) {
		// Database errors are printed and swallowed, so callers cannot tell whether the rows were
		// stored.
		try {
			dbUtils.saveAll(list);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// 加载项目-课程
	private void loadCourses(String project_id) {
		Log.e("课程-项目id", project_id);
		ProjectCourseListRequest courseListRequest = new ProjectCourseListRequest(
				project_id);
		courseListRequest.setCallback(new ProjectCourseCallback(ProjectCourseFragment.this));
		HttpHelper.sendRequest(courseListRequest);
	}

	/**
	 * Replaces the cached courses: with pageIndex 1 the whole CourseBean table is dropped, then
	 * list is saved. A failed drop is only printed and the save still runs.
	 */
	private void replaceCourses(List list) {
		try {
			if (pageIndex == 1) {
				dbUtils.dropTable(CourseBean.class);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		saveToDb(list);

	}

	@Override
	protected void findViews() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.project_course_listView);
	}

	@Override
	protected void initData() {
		initialized = true;
		dbUtils = DbUtils.create(getActivity());
		project = activity.project;
		courses = new ArrayList<CourseBean>();
		adapter = new ProjectCourseAdapter(courses, activity);
		listView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDividerHeight(5);
		// Both pull gestures are switched off; loading happens in onResume instead.
		listView.setMode(Mode.DISABLED);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (ProjectDetailActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_project_course, null);
		initialize();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Header rows are counted in position, so they are subtracted: with one header, position 3
		// maps to courses index 2.
		int realPosition = position
				- listView.getRefreshableView().getHeaderViewsCount();
		Bundle bundle = new Bundle();
		bundle.putSerializable("tag_bean_course",
				(CourseBean) courses.get(realPosition));
		openActivity(CourseDetailActivity.class, bundle);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onResume() {
		super.onResume();

		// This runs on every resume, so the list is fetched again each time the fragment comes
		// back to the foreground.
		if (NetworkUtils.isNetworkAvaliable(getActivity())) {
			loadCourses(project.project_id);
		} else {
			showToast("请检查您的网络连接");
			try {
				// Filters the cached table by the current project's project_id.
				List list = dbUtils.findAll(Selector.from(CourseBean.class).where("project_id", "=",
						project.project_id));
				if (list != null) {
					// The cached rows replace whatever the list shows.
					courses.clear();
					courses.addAll(list);
					adapter.notifyDataSetChanged();
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

}
