/*
 * Lists a teacher's courses. initData builds an empty list and adapter, then sends a
 * TeacherCourseRequest for the teacher_id of the TeacherDetailActivity's teacher, and the reply
 * goes to TeacherCourseCallback. The request goes out once per initData run, and no refresh or
 * item-click handling is set.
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
import android.widget.ListView;

import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.TeacherCourseAdapter;
import com.sylarix.sydx.activity.TeacherDetailActivity;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.TeacherCourseRequest;
import com.sylarix.sydx.bean.TeacherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师课程fragment
 */
@SuppressLint("InflateParams")
public class TeacherCourseFragment extends BaseFragment {
	private View rootView;
	TeacherCourseAdapter adapter;
	/**
	 * The raw list is handed to the adapter at creation. It is package-private, so other classes
	 * in this package can reach it.
	 */
	List courses;
	private ListView listView;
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
		rootView = inflater.inflate(R.layout.fragment_teacher_course, null);
		initialize();
		return rootView;
	}

	@Override
	protected void findViews() {
		listView = (ListView) rootView.findViewById(R.id.teacher_course_listView);
	}

	@Override
	protected void initData() {
		initialized = true;
		teacher = activity.teacher;
		courses = new ArrayList();
		adapter = new TeacherCourseAdapter(courses, activity);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setAdapter(adapter);
		// The request is sent last, after the adapter and list are wired up.
		loadCourses(teacher.teacher_id);
	}

	@Override
	protected void setListeners() {
	}

	/**
	 * The response is handled by a new TeacherCourseCallback bound to this fragment.
	 */
	private void loadCourses(String teacherId) {
		TeacherCourseRequest request = new TeacherCourseRequest(teacherId);
		request.setCallback(new TeacherCourseCallback(TeacherCourseFragment.this));
		HttpHelper.sendRequest(request);
	}

}
