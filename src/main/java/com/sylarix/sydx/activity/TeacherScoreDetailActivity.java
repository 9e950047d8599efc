/*
 * Lists score details for one course, whose id and name arrive as intent extras under procourse_id
 * and course_name. The name becomes the header text in the larger stress size. loadScores sends a
 * ScoreDetailRequest for the id and gives the page number to a TeacherScoreListCallback.
 * Pull-to-refresh handlers reset or advance the page, but the list is created with pulling
 * disabled.
 */
package com.sylarix.sydx.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshBase;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.app.sdk.widget.PullToRefreshBase.OnRefreshListener2;
import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.TeacherScoreDetailAdapter;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.ScoreDetailRequest;

import java.util.ArrayList;
import java.util.List;

public class TeacherScoreDetailActivity extends BaseActivity implements OnItemClickListener,
		OnRefreshListener2{

	PullToRefreshListView scoreList;

	TeacherScoreDetailAdapter scoreAdapter;
	List scores;

	private String courseId;
	private String courseName;
	private int pageIndex=1;
	int pageSize=10;

	@Override
	protected void initViews() {
		scoreList=(PullToRefreshListView) findViewById(R.id.teacher_score_list);
	}

	@Override
	protected void initData() {
		
		TextView head=((TextView) findViewById(R.id.head_textView));
		head.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.txt_size_stress));
		
		Bundle bundle=getIntent().getExtras();
		// Without extras, courseId and courseName stay null and are used as they are.
		if (bundle!=null) {
			courseId=bundle.getString("procourse_id");
			courseName=bundle.getString("course_name");
		}
		head.setText(courseName);

		scores=new ArrayList();
		scoreAdapter=new TeacherScoreDetailAdapter(scores, this);

		scoreList.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		scoreList.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		scoreList.getRefreshableView().setDividerHeight(5);
		// Pulling starts off, so the refresh handlers below only fire once something sets another
		// mode.
		scoreList.setMode(Mode.DISABLED);
		scoreList.setAdapter(scoreAdapter);
	}

	@Override
	protected void bindListeners() {
		scoreList.setOnRefreshListener(this);
		scoreList.setOnItemClickListener(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_score_detail);
		initPage();
		
		// The first request is sent here, at creation, for page 1.
		loadScores(courseId, pageIndex, pageSize);
	};

	/**
	 * Row taps are registered but do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull down restarts at page 1 for the same course.
		pageIndex=1;
		loadScores(courseId, pageIndex, pageSize);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pull up advances the page first, e.g. from 1 to 2, and then loads it.
		pageIndex++;
		loadScores(courseId, pageIndex, pageSize);
	}

	private void loadScores(String procourseId,int pageIndex,int pageSize){
		ScoreDetailRequest request = new ScoreDetailRequest(procourseId, pageIndex, pageSize);
		// The callback is given the page number of this request.
		request.setCallback(new TeacherScoreListCallback(this,pageIndex));
		HttpHelper.sendRequest(request);
	}

}
