/*
 * Shows the mentees of the project held by the hosting ProjectDetailActivity in a list whose pull
 * gestures are disabled. Each onResume with network requests the first page of ten mentees for
 * that project through MenteeListRequest and ProjectMenteeCallback. Without network it fills the
 * list from MenteeBean rows cached for the project in the local database. cacheMentees gives the
 * package a way to store a fetched list in that database, and tapping a row opens
 * MenteeDetailActivity with the chosen mentee. onAttach must run before initData, which reads
 * project from the attached activity.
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
import com.sylarix.sydx.activity.MenteeDetailActivity;
import com.sylarix.sydx.activity.ProjectDetailActivity;
import com.sylarix.sydx.adapter.MenteeAdapter;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.MenteeListRequest;
import com.sylarix.sydx.bean.MenteeBean;
import com.sylarix.sydx.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目-学员 fragment
 */
@SuppressLint("InflateParams")
public class ProjectMenteeFragment extends BaseFragment implements
		OnItemClickListener, OnRefreshListener2 {
	private View rootView;
	MenteeAdapter adapter;
	/**
	 * This is the same instance the adapter was built with; it is cleared and refilled in place.
	 */
	List mentees;
	private PullToRefreshListView listView;
	/**
	 * Nothing here changes this value, so replaceMentees always drops the cached table before
	 * saving.
	 */
	private int pageIndex = 1;
	private ProjectBean project;
	private DbUtils dbUtils;
	private ProjectDetailActivity activity;

	/**
	 * Static package-level route into the private replaceMentees.
	 */
	static void cacheMentees(ProjectMenteeFragment fragment, List list) {
		fragment.replaceMentees(list);
	}

	// 加载学员列表
	private void requestMentees(String user_id, String project_id, String sex,
			int page, int number) {
		// Builds the request from the given filters and page and sends it; the response goes to a
		// new ProjectMenteeCallback bound to this fragment.
		Log.e("学员-项目id", project_id);
		MenteeListRequest menteeListRequest = new MenteeListRequest(user_id,
				project_id, sex, page, number);
		menteeListRequest.setCallback(new ProjectMenteeCallback(ProjectMenteeFragment.this));
		HttpHelper.sendRequest(menteeListRequest);
	}

	// 保存到Db
	private void saveToDb(List list) {
		try {
			dbUtils.saveAll(list);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// 加载学员列表
	private void loadMentees(String projectId) {
		// Passes empty user_id and sex, page 1 and 10 per page, so only the first ten mentees are
		// requested; nothing here asks for page 2.
		requestMentees("", projectId, "", 1, 10);
	}

	/**
	 * With pageIndex 1 the whole MenteeBean table is dropped before saving, so only the latest
	 * list stays cached. A failed drop is printed and saving continues.
	 */
	private void replaceMentees(List list) {
		try {
			if (pageIndex == 1) {
				dbUtils.dropTable(MenteeBean.class);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		saveToDb(list);

	}

	@Override
	protected void findViews() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.project_mentee_listView);
	}

	@Override
	protected void initData() {
		initialized = true;
		dbUtils = DbUtils.create(getActivity());
		project = activity.project;
		mentees = new ArrayList<MenteeBean>();
		adapter = new MenteeAdapter(mentees, activity);
		listView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDividerHeight(5);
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
		rootView = inflater.inflate(R.layout.fragment_project_mentee, null);
		initialize();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Header rows are subtracted: with one header, position 1 maps to mentees index 0.
		int realPosition = position
				- listView.getRefreshableView().getHeaderViewsCount();
		Bundle bundle = new Bundle();
		bundle.putSerializable(MenteeBean.TAG_BEAN_MENTEE,
				(MenteeBean) mentees.get(realPosition));
		openActivity(MenteeDetailActivity.class, bundle);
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

		// This is checked on every resume. With network the server list is requested again;
		// without it, a toast asks the user to check the connection and cached rows are shown.
		if (NetworkUtils.isNetworkAvaliable(getActivity())) {
			loadMentees(project.project_id);
		} else {
			showToast("请检查您的网络连接");
			try {
				List list = dbUtils.findAll(Selector.from(MenteeBean.class).where("project_id", "=",
						project.project_id));
				if (list != null) {
					// The cached rows replace whatever the list shows.
					mentees.clear();
					mentees.addAll(list);
					adapter.notifyDataSetChanged();
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

}
