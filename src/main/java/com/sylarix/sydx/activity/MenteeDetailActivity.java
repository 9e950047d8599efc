/*
 * Mentee detail screen with two tabs over a ViewPager: basic information and project record. The
 * mentee comes from the launching intent. Tab taps and swipes both end in selectTab, which
 * restyles both tab labels, so the tabs stay in step with the page shown.
 */
package com.sylarix.sydx.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sylarix.sydx.R;
import com.sylarix.sydx.bean.MenteeBean;
import com.sylarix.sydx.fragment.MenteeBasicFragment;
import com.sylarix.sydx.fragment.MenteeProFragment;

/**
 * 学员详情页：基本信息和参训记录两个页签
 */
public class MenteeDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Null until initData reads it from the intent, which must carry a MenteeBean under
	 * MenteeBean.TAG_BEAN_MENTEE.
	 */
	public MenteeBean mentee;

	ViewPager viewPager;

	private TextView basicTab, proTab;

	/**
	 * Page 0 is the basic information, page 1 the record of projects taken part in.
	 */
	Fragment[] pageFragments = { new MenteeBasicFragment(), new MenteeProFragment() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mentee_detail);
		initPage();
	}

	@Override
	protected void initViews() {
		basicTab = (TextView) findViewById(R.id.tv_menteeDetail_basicTab);
		proTab = (TextView) findViewById(R.id.tv_menteeDetail_proTab);
		viewPager = (ViewPager) findViewById(R.id.vp_menteeDetail_pager);
	}

	@Override
	protected void initData() {
		TextView titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(R.string.text_mentee_detail);
		// The fragments read the mentee when they are created, so it is set before the pager.
		mentee = (MenteeBean) getIntent().getExtras().getSerializable(MenteeBean.TAG_BEAN_MENTEE);

		// The pager hands out the two fragment instances held in pageFragments, so a page position
		// is simply an index into that array.
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return pageFragments.length;
			}

			@Override
			public Fragment getItem(int position) {
				return pageFragments[position];
			}
		});
		// Styles the first tab as selected to match the pager's starting page 0.
		selectTab(0);
	}

	@Override
	protected void bindListeners() {
		basicTab.setOnClickListener(this);
		proTab.setOnClickListener(this);
		// Keeps the tab look in step with swipes.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the two tabs get this listener, so anything other than basicTab is proTab and maps
		// to page 1. selectTab is also called directly, because tapping the tab of the page
		// already shown changes no page.
		int position = v == basicTab ? 0 : 1;
		viewPager.setCurrentItem(position);
		selectTab(position);
	}

	final void selectTab(int position) {
		// Position 0 gives basicTab the selected left drawable and white text, and proTab the
		// normal right drawable and gray text. Position 1 swaps them.
		basicTab.setBackgroundDrawable(getResources().getDrawable(position == 0 ? R.drawable.left_tab_selected : R.drawable.left_tab_normal));
		basicTab.setTextColor(getResources().getColor(position == 0 ? R.color.white : R.color.gray));

		proTab.setBackgroundDrawable(getResources().getDrawable(position == 1 ? R.drawable.right_tab_selected : R.drawable.right_tab_normal));
		proTab.setTextColor(getResources().getColor(position == 1 ? R.color.white : R.color.gray));
	}
}
