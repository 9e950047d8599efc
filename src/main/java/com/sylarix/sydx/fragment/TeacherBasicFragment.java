/*
 * Fills a read-only page of a teacher's basic details from the TeacherBean held by the hosting
 * TeacherDetailActivity. initData reads teacher from the activity stored in onAttach and calls
 * bindTeacherInfo. bindTeacherInfo writes the bean's fields into the TextViews that findViews
 * looked up, so both must have run first. Nothing is fetched from the network and no listeners are
 * set.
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
import com.sylarix.sydx.bean.TeacherBean;

/**
 * 教师基本信息Fragment
 */
@SuppressLint("InflateParams")
public class TeacherBasicFragment extends BaseFragment {
	private View rootView;
	private TeacherDetailActivity activity;
	private TeacherBean teacher;
	/**
	 * There is one TextView per displayed field, each looked up in findViews and filled in
	 * bindTeacherInfo.
	 */
	private TextView nameView, sexView, telView, typeView, areaView, profView,
			classView, payView, workUnitView, titleView, workPlaceView,
			zipCodeView, nationalView, birthView, cerTypeView, cerNumView,
			contactTelView, officeTelView, faxView, mailView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (TeacherDetailActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the layout root's params are not resolved
		// against container.
		rootView = inflater.inflate(R.layout.fragment_teacher_basic, null);
		initialize();
		return rootView;
	}

	@Override
	protected void findViews() {
		// Every id must exist in fragment_teacher_basic; a missing one leaves its field null, and
		// bindTeacherInfo then fails on it.
		nameView = (TextView) rootView.findViewById(R.id.teacher_detail_name);
		sexView = (TextView) rootView.findViewById(R.id.teacher_detail_sex);
		telView = (TextView) rootView.findViewById(R.id.teacher_detail_tel);
		typeView = (TextView) rootView.findViewById(R.id.teacher_detail_type);
		areaView = (TextView) rootView.findViewById(R.id.teacher_detail_area);
		profView = (TextView) rootView.findViewById(R.id.teacher_detail_prof);
		classView = (TextView) rootView.findViewById(R.id.teacher_detail_class);
		payView = (TextView) rootView.findViewById(R.id.teacher_detail_pay);
		workUnitView = (TextView) rootView
				.findViewById(R.id.teacher_detail_workUnit);
		titleView = (TextView) rootView.findViewById(R.id.teacher_detail_title);
		workPlaceView = (TextView) rootView
				.findViewById(R.id.teacher_detail_workPlace);
		zipCodeView = (TextView) rootView
				.findViewById(R.id.teacher_detail_zipCode);
		nationalView = (TextView) rootView
				.findViewById(R.id.teacher_detail_national);
		birthView = (TextView) rootView.findViewById(R.id.teacher_detail_birth);
		cerTypeView = (TextView) rootView
				.findViewById(R.id.teacher_detail_cerType);
		cerNumView = (TextView) rootView
				.findViewById(R.id.teacher_detail_cerNum);
		contactTelView = (TextView) rootView
				.findViewById(R.id.teacher_detail_contactTel);
		officeTelView = (TextView) rootView
				.findViewById(R.id.teacher_detail_officeTel);
		faxView = (TextView) rootView.findViewById(R.id.teacher_detail_fax);
		mailView = (TextView) rootView.findViewById(R.id.teacher_detail_mail);
	}

	@Override
	protected void initData() {
		initialized = true;
		// Only the reference is copied; the bean's fields are read when bindTeacherInfo runs.
		teacher = activity.teacher;
		bindTeacherInfo();

	}

	@Override
	protected void setListeners() {
	}

	/**
	 * Copies the bean's fields one-to-one into the views. TextView.setText shows null as empty
	 * text, so missing fields leave blank labels.
	 */
	private void bindTeacherInfo() {
		nameView.setText(teacher.teacher_name);
		sexView.setText(teacher.teacher_sex);
		telView.setText(teacher.teacher_tel);
		typeView.setText(teacher.teacher_type);
		areaView.setText(teacher.teacher_area);
		profView.setText(teacher.teacher_prof);
		classView.setText(teacher.teacher_class);
		payView.setText(teacher.teacher_pay);
		workUnitView.setText(teacher.teacher_workUnit);
		titleView.setText(teacher.teacher_title);
		workPlaceView.setText(teacher.teacher_workPlace);
		zipCodeView.setText(teacher.teacher_zipCode);
		nationalView.setText(teacher.teacher_national);
		birthView.setText(teacher.teacher_birth);
		cerTypeView.setText(teacher.teacher_cerType);
		cerNumView.setText(teacher.teacher_cerNum);
		// contactTelView takes teacher_tel, the same value telView shows.
		contactTelView.setText(teacher.teacher_tel);
		officeTelView.setText(teacher.teacher_oficTel);
		faxView.setText(teacher.teacher_fax);
		mailView.setText(teacher.teacher_mail);
	}

}
