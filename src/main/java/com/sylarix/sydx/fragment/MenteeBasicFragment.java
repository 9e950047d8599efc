/*
 * Shows one mentee's basic profile as read-only text. After the views are bound, initData takes
 * the MenteeBean from the hosting MenteeDetailActivity and copies its fields into sixteen text
 * views. It makes no network call, and initListener registers nothing.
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
import com.sylarix.sydx.activity.MenteeDetailActivity;
import com.sylarix.sydx.bean.MenteeBean;

/**
 * @ClassName: MenteeBasicFragment
 * @Description: 基本信息
 */
@SuppressLint("InflateParams")
public class MenteeBasicFragment extends BaseFragment {
    /**
     * Assigned in onAttach, which runs before onCreateView, so initData can read its mentee.
     */
    private MenteeDetailActivity detailActivity;
    private View rootView;
    private MenteeBean mentee;
    private TextView nameText, sexText, telText, politicsText, degreeText, educationText;
    private TextView workUnitText, dutyText, placeText, noteText, nationText, birthdayText;
    private TextView ageText, idCardText, mobileText, emailText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. init() then binds and fills the views, so the activity's mentee
        // must already be set at this point.
        this.rootView = inflater.inflate(R.layout.fragment_mentee_basic, null);
        init();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity, so this fragment
        // only works inside MenteeDetailActivity.
        detailActivity = (MenteeDetailActivity) activity;
    }

    @Override
    protected void initViews() {
        nameText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_name_tv);
        sexText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_sex_tv);
        telText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_tel_tv);
        politicsText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_politics_status_tv);
        degreeText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_degree_tv);
        educationText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_education_tv);
        workUnitText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_work_unit_tv);
        dutyText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_duty_tv);
        placeText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_place_tv);
        noteText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_note_tv);
        nationText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_nation_tv);
        birthdayText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_birth_tv);
        ageText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_age_tv);
        idCardText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_identity_card_tv);
        mobileText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_mobile_tel_tv);
        emailText = (TextView) rootView.findViewById(R.id.people_mentee_manage_work_detail_mentee_mail_box_tv);

    }

    @Override
    protected void initData() {
        // isPrepared is not declared here, so it comes from BaseFragment. It is set once the views
        // exist.
        isPrepared = true;
        // Reads the activity's field directly, so the bean shown is whatever the activity holds
        // when the views are created.
        mentee = detailActivity.mentee;
        fillData();
    }

    /**
     * Copies each field straight into its view with no null check on mentee. A null field leaves
     * that view empty, since TextView shows null text as an empty string.
     */
    private void fillData() {
        nameText.setText(mentee.mentee_name);
        sexText.setText(mentee.mentee_sex);
        telText.setText(mentee.mentee_tel);
        politicsText.setText(mentee.mentee_politicsStatus);
        degreeText.setText(mentee.mentee_degree);
        educationText.setText(mentee.mentee_education);
        workUnitText.setText(mentee.mentee_workUnit);
        dutyText.setText(mentee.mentee_duty);
        placeText.setText(mentee.mentee_place);
        noteText.setText(mentee.mentee_note);
        nationText.setText(mentee.mentee_nation);
        birthdayText.setText(mentee.mentee_birthday);
        ageText.setText(mentee.mentee_age);
        idCardText.setText(mentee.mentee_idCard);
        mobileText.setText(mentee.mentee_tel);
        emailText.setText(mentee.mentee_email);
    }

    @Override
    protected void initListener() {

    }

}
