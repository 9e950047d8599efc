/*
 * Shows a teacher's profile texts, such as the description and work history. initData takes the
 * teacher from the hosting TeacherDetailActivity and sends a TeacherDecRequest with that bean.
 * bindTeacherDec copies six text fields from teacher into the views, so it only shows what those
 * fields hold when it is called.
 */
package com.sylarix.sydx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarix.sydx.R;
import com.sylarix.sydx.activity.TeacherDetailActivity;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.TeacherDecRequest;
import com.sylarix.sydx.bean.TeacherBean;

/**
 * 教师信息简介Fragment
 */
@SuppressLint("InflateParams")
public class TeacherDecFragment extends BaseFragment {
	private View rootView;
	private TextView decView, judgeView, sourceView, studyExpView, workExpView,
			noteView;
	/**
	 * These fields are package-private and can be reached from other classes of this package.
	 */
	TeacherDetailActivity activity;
	TeacherBean teacher;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (TeacherDetailActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_teacher_dec, null);
		initialize();
		return rootView;
	}

	@Override
	protected void findViews() {
		decView = (TextView) rootView.findViewById(R.id.teacher_detail_Dec);
		judgeView = (TextView) rootView.findViewById(R.id.teacher_detail_Judge);
		sourceView = (TextView) rootView.findViewById(R.id.teacher_detail_Source);
		studyExpView = (TextView) rootView.findViewById(R.id.teacher_detail_studyExperience);
		workExpView = (TextView) rootView.findViewById(R.id.teacher_detail_workExperience);
		noteView = (TextView) rootView.findViewById(R.id.teacher_detail_Note);

	}

	@Override
	protected void initData() {
		initialized = true;
		teacher = activity.teacher;
		loadDecDetail(teacher);

	}

	@Override
	protected void setListeners() {
	}

	/**
	 * The whole bean goes into the request, not just its id, and the reply is handled by a new
	 * TeacherDecCallback.
	 */
	private void loadDecDetail(TeacherBean teacherDec) {
		TeacherDecRequest request = new TeacherDecRequest(teacherDec);
		request.setCallback(new TeacherDecCallback(TeacherDecFragment.this));
		HttpHelper.sendRequest(request);
	}

	/**
	 * Reads teacher's fields at call time and needs findViews to have run; being final, it cannot
	 * be overridden.
	 */
	final void bindTeacherDec() {
		decView.setText(teacher.teacher_dec);
		judgeView.setText(teacher.teacher_judge);
		sourceView.setText(teacher.teacher_source);
		studyExpView.setText(teacher.teacher_studyExp);
		workExpView.setText(teacher.teacher_workExp);
		noteView.setText(teacher.teacher_note);
	}

}
