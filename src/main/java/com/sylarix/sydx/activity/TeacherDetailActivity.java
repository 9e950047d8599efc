/*
 * Shows one teacher's profile across four swipeable pages, basic, dec, course and score, each a
 * fragment in a ViewPager, with four tab labels above kept in step with the current page. The
 * order of the fragment list fixes page indices 0 to 3, which the tab click listeners and the page
 * change listener also use. initData takes the teacher bean from the intent, prefers a stored copy
 * from the local database, and only then builds the pager. With no bean, it instead requests the
 * teacher by id from the server.
 */
package com.sylarix.sydx.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sylarix.sydx.R;
import com.sylarix.sydx.bean.TeacherBean;
import com.sylarix.sydx.fragment.TeacherBasicFragment;
import com.sylarix.sydx.fragment.TeacherCourseFragment;
import com.sylarix.sydx.fragment.TeacherDecFragment;
import com.sylarix.sydx.fragment.TeacherScoreFragment;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.TeacherInfoRequest;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailActivity extends BaseActivity {

	ViewPager viewPager;

	/**
	 * The four fragments are created with the activity; initViewPager puts them into fragmentList
	 * in this order.
	 */
	Fragment basicFragment = new TeacherBasicFragment();

	Fragment decFragment = new TeacherDecFragment();

	Fragment courseFragment = new TeacherCourseFragment();

	Fragment scoreFragment = new TeacherScoreFragment();

	/**
	 * Public, and replaced in initData by the stored database copy when one exists.
	 */
	public TeacherBean teacher;

	private List fragmentList;

	private TextView basicTab;

	private TextView decTab;

	private TextView courseTab;

	private TextView scoreTab;

	public DbUtils dbUtils;

	/**
	 * Must run after the layout is set, since it looks up the pager view; setCurrentItem(0) starts
	 * on the basic page.
	 */
	final void initViewPager() {

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		fragmentList = new ArrayList();

		fragmentList.add(basicFragment);
		fragmentList.add(decFragment);
		fragmentList.add(courseFragment);
		fragmentList.add(scoreFragment);

		FragmentAdapter fragmentAdapter = new FragmentAdapter(
				TeacherDetailActivity.this, getSupportFragmentManager(),
				fragmentList);

		viewPager.setAdapter(fragmentAdapter);

		viewPager.setCurrentItem(0);

		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(
				TeacherDetailActivity.this));

	}

	/**
	 * Serves pages straight from the given list: the page count is the list size and page n is
	 * element n.
	 */
	public static class FragmentAdapter extends FragmentPagerAdapter {

		final TeacherDetailActivity activity;

		/**
		 * The empty list created here is replaced by the constructor argument.
		 */
		List fragments = new ArrayList();

		public FragmentAdapter(TeacherDetailActivity a, FragmentManager fm,
				List fragmentList) {
			super(fm);
			activity = a;
			fragments = fragmentList;

		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return (Fragment) fragments.get(position);
		}
	}

	/**
	 * Keeps the tab labels in step when the user swipes: pages 0 to 3 map to the basic, dec,
	 * course and score tabs, and any other position changes nothing.
	 */
	public static class MyOnPageChangeListener implements OnPageChangeListener {

		final TeacherDetailActivity activity;

		public MyOnPageChangeListener(TeacherDetailActivity a) {
			activity = a;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

			switch (position) {
			case 0:
				activity.showBasicTab();
				break;
			case 1:
				activity.showDecTab();
				break;
			case 2:
				activity.showCourseTab();
				break;
			case 3:
				activity.showScoreTab();
				break;

			default:
				break;
			}

		}
	}

	/**
	 * Each show method restyles all four tabs. The chosen tab gets the _s drawable of its family
	 * and the light text color; the others get the _n drawable and dark text. The first tab uses
	 * the profile_tab drawables, the middle two profile_con and the last profile_pt.
	 */
	final void showBasicTab() {
		basicTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_tab_s));
		basicTab.setTextColor(this.getResources().getColor(R.color.light));
		decTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_con_n));
		decTab.setTextColor(this.getResources().getColor(R.color.dark));
		courseTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_con_n));
		courseTab.setTextColor(this.getResources().getColor(R.color.dark));
		scoreTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_pt_n));
		scoreTab.setTextColor(this.getResources().getColor(R.color.dark));

	}

	final void showDecTab() {
		basicTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_tab_n));
		basicTab.setTextColor(this.getResources().getColor(R.color.dark));
		decTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_con_s));
		decTab.setTextColor(this.getResources().getColor(R.color.light));
		courseTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_con_n));
		courseTab.setTextColor(this.getResources().getColor(R.color.dark));
		scoreTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_pt_n));
		scoreTab.setTextColor(this.getResources().getColor(R.color.dark));

	}

	final void showCourseTab() {
		basicTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_tab_n));
		basicTab.setTextColor(this.getResources().getColor(R.color.dark));
		decTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_con_n));
		decTab.setTextColor(this.getResources().getColor(R.color.dark));
		courseTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_con_s));
		courseTab.setTextColor(this.getResources().getColor(R.color.light));
		scoreTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_pt_n));
		scoreTab.setTextColor(this.getResources().getColor(R.color.dark));

	}

	final void showScoreTab() {
		basicTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_tab_n));
		basicTab.setTextColor(this.getResources().getColor(R.color.dark));
		decTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_con_n));
		decTab.setTextColor(this.getResources().getColor(R.color.dark));
		courseTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_con_n));
		courseTab.setTextColor(this.getResources().getColor(R.color.dark));
		scoreTab.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.profile_pt_s));
		scoreTab.setTextColor(this.getResources().getColor(R.color.light));

	}

	/**
	 * Each tab gets a TeacherTabClickListener with its page index, matching the order of
	 * fragmentList.
	 */
	@Override
	protected void initViews() {

		basicTab = (TextView) findViewById(R.id.basic_tab);
		decTab = (TextView) findViewById(R.id.dec_tab);
		courseTab = (TextView) findViewById(R.id.course_tab);
		scoreTab = (TextView) findViewById(R.id.score_tab);
		basicTab.setOnClickListener(new TeacherTabClickListener(this, 0));
		decTab.setOnClickListener(new TeacherTabClickListener(this, 1));
		courseTab.setOnClickListener(new TeacherTabClickListener(this, 2));
		scoreTab.setOnClickListener(new TeacherTabClickListener(this, 3));

	}

	/**
	 * Requests the teacher by id, and a TeacherDetailCallback bound to this activity gets the
	 * reply. No local database lookup happens on this path here.
	 */
	void loadTeacher(String teacherId) {
		TeacherInfoRequest request = new TeacherInfoRequest(teacherId);
		request.setCallback(new TeacherDetailCallback(this));
		HttpHelper.sendRequest(request);

	}

	@Override
	protected void initData() {

		((TextView) findViewById(R.id.action_bar_title))
				.setText(R.string.title_teacher_detail);

		// DbUtils.create opens the default xUtils database for this context; dbUtils is public.
		dbUtils = DbUtils.create(this);

		// Precondition: the intent carries extras. The bean is read under tag_bean_teacher, and
		// the fallback id under t_id.
		teacher = (TeacherBean) getIntent().getExtras().getSerializable(
				"tag_bean_teacher");

		// The teacher passed in is replaced by the local database row with the same teacher_id. If
		// there is no such row or the query throws, the passed-in object is kept.
		if (teacher != null) {
			try {
				TeacherBean cached = dbUtils.findFirst(Selector.from(
						TeacherBean.class).where("teacher_id", "=",
						teacher.teacher_id));
				if (cached != null) {
					teacher = cached;
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			// The pager is built only on this branch, after teacher holds its final value.
			initViewPager();
		} else {
			loadTeacher(getIntent().getExtras().getString("t_id"));

		}
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_detail_page);
		initPage();
	}

}
