/*
 * Home tab: four layouts in the home layout act as tiles, and each tile opens one activity with no
 * extra parameters. onCreateView must set rootView before init(), because findViews looks up the
 * tiles in it.
 */
package com.sylarix.sydx.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylarix.sydx.R;
import com.sylarix.sydx.activity.CourseListActivity;
import com.sylarix.sydx.activity.EducationActivity;
import com.sylarix.sydx.activity.ResearchListActivity;
import com.sylarix.sydx.activity.SimpleWebView;

/**
 * * @package package name：com.sylarix.sydx.fragment
 * 
 * @description description：首页
 */
@SuppressLint("InflateParams")
public class MainTabHomeFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;

	// 学习
	private LinearLayout educationLayout;
	private LinearLayout researchLayout;
	// 课程
	private LinearLayout courseLayout;
	private LinearLayout webLayout;

	@Override
	protected void findViews() {
		educationLayout = (LinearLayout) rootView.findViewById(R.id.education_layout);
		researchLayout = (LinearLayout) rootView.findViewById(R.id.research_layout);
		courseLayout = (LinearLayout) rootView.findViewById(R.id.course_layout);
		// The school_layout view is held as webLayout and opens SimpleWebView.
		webLayout = (LinearLayout) rootView.findViewById(R.id.school_layout);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindListeners() {
		educationLayout.setOnClickListener(this);
		researchLayout.setOnClickListener(this);
		courseLayout.setOnClickListener(this);
		webLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// Clicks on any other view id fall to default and are ignored.
		switch (view.getId()) {
			case R.id.education_layout:
				openActivity(EducationActivity.class, null);
				break;
			case R.id.research_layout:
				openActivity(ResearchListActivity.class, null);
				break;
			// 课程
			case R.id.course_layout:
				openActivity(CourseListActivity.class, null);
				break;
			case R.id.school_layout:
				openActivity(SimpleWebView.class, null);
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, which the class-level SuppressLint covers; the inflater
		// argument is not used.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.maintabhome, null);
		init();
		return rootView;
	}

}
