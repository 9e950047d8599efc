/*
 * Shows a mentee's personal record list. initData takes the mentee from the hosting
 * MenteeDetailActivity, attaches an empty list to a MenteeProAdapter, and then requests that
 * mentee's records through HttpHelper. The reply goes to MenteeProCallback, which receives this
 * fragment.
 */
package com.sylarix.sydx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sylarix.sydx.R;
import com.sylarix.sydx.activity.MenteeDetailActivity;
import com.sylarix.sydx.adapter.MenteeProAdapter;
import com.sylarix.sydx.bean.MenteeBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.MenteeProRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MenteeProFragment
 * @Description: 个人档案
 */
@SuppressLint("InflateParams")
public class MenteeProFragment extends BaseFragment {
    private MenteeDetailActivity detailActivity;
    private View rootView;
    private MenteeBean mentee;
    private ListView recordListView;
    /**
     * Raw-typed list that starts empty, with recordAdapter built over it.
     */
    List recordList;
    MenteeProAdapter recordAdapter;


    /**
     *
     * @param id 学员id
     */
    private void loadRecords(String id) {
        Log.e("学员id", id);
        MenteeProRequest request = new MenteeProRequest(id);
        request.setCallback(new MenteeProCallback(this));
        HttpHelper.sendRequest(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_mentee_pro, null);
        init();
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is MenteeDetailActivity; any other activity throws
        // ClassCastException here.
        detailActivity = (MenteeDetailActivity) activity;
    }

    @Override
    protected void initViews() {
        recordListView = (ListView) rootView.findViewById(R.id.zsh_mentee_record_list_result_list_view);
    }

    @Override
    protected void initData() {
        // isPrepared comes from BaseFragment and is set once the views exist.
        isPrepared = true;
        //填充数据
        mentee = detailActivity.mentee;


        recordList = new ArrayList();
        // The adapter is attached before loadRecords runs, so the list view already has an adapter
        // when the request goes out.
        recordAdapter = new MenteeProAdapter(recordList, detailActivity);
        recordListView.setAdapter(recordAdapter);
        loadRecords(mentee.mentee_id);
    }

    @Override
    protected void initListener() {

    }

}
