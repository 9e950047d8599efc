/*
 * Lists a teacher's course exam scores in a pull-to-refresh list with pulling disabled. initData,
 * after onAttach has stored the TeacherDetailActivity, builds the adapter over scores and sends a
 * TeacherScoreRequest for the teacher's id, handled by TeacherScoreCallback. Tapping a row opens
 * TeacherScoreDetailActivity with that row's teacher_id, procourse_id and course_name.
 */
package com.sylarix.sydx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.TeacherScoreAdapter;
import com.sylarix.sydx.activity.TeacherDetailActivity;
import com.sylarix.sydx.activity.TeacherScoreDetailActivity;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.TeacherScoreRequest;
import com.sylarix.sydx.bean.TeacherBean;
import com.sylarix.sydx.bean.TeacherScoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师课程考试Fragment
 */
@SuppressLint("InflateParams")
public class TeacherScoreFragment extends BaseFragment implements
		OnItemClickListener {
	private View rootView;
	TeacherScoreAdapter adapter;
	/**
	 * The raw list is shared with the adapter. onItemClick casts its rows to TeacherScoreBean, so
	 * it must only hold that type.
	 */
	List scores;
	private PullToRefreshListView listView;
	private TeacherDetailActivity activity;
	private TeacherBean teacher;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (TeacherDetailActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_teacher_score, null);
		initialize();
		return rootView;
	}

	@Override
	protected void findViews() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.teacher_score_listView);
	}

	@Override
	protected void initData() {
		initialized = true;
		teacher = activity.teacher;
		scores = new ArrayList();
		adapter = new TeacherScoreAdapter(scores, activity);
		listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		// Both pull gestures are off; the list is loaded once, from initData.
		listView.setMode(Mode.DISABLED);
		listView.setAdapter(adapter);
		loadScores(teacher.teacher_id);
	}

	@Override
	protected void setListeners() {
		listView.setOnItemClickListener(this);
	}

	/**
	 * Sends one request per call; the reply goes to a new TeacherScoreCallback bound to this
	 * fragment.
	 */
	private void loadScores(String teacherId) {
		TeacherScoreRequest request = new TeacherScoreRequest(teacherId);
		request.setCallback(new TeacherScoreCallback(TeacherScoreFragment.this));
		HttpHelper.sendRequest(request);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Header rows are part of position: with one header, position 2 means scores index 1.
		int realPosition = position
				- listView.getRefreshableView().getHeaderViewsCount();

		Bundle bundle = new Bundle();
		bundle.putString("teacher_id",
				((TeacherScoreBean) scores.get(realPosition)).teacher_id);
		bundle.putString("procourse_id",
				((TeacherScoreBean) scores.get(realPosition)).procourse_id);
		bundle.putString("course_name",
				((TeacherScoreBean) scores.get(realPosition)).course_name);
		openActivity(TeacherScoreDetailActivity.class, bundle);
	}

}
