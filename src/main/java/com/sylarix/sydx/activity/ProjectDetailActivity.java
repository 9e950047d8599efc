/*
 * Shows one project across three swipeable pages (basic, mentee, course) in a ViewPager, with
 * three tab labels kept in step. Clicking a tab goes through ProjectDetailTabListener with the
 * page index. Swiping restyles the tabs through MyOnPageChangeListener, so exactly one tab shows
 * the selected look. initData resolves the project from the intent bean, replacing it with the
 * stored row of the same project_id when one exists. It falls back to an empty bean so project is
 * never null after setup.
 */
package com.sylarix.sydx.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sylarix.sydx.R;
import com.sylarix.sydx.bean.ProjectBean;
import com.sylarix.sydx.fragment.ProjectBasicFragment;
import com.sylarix.sydx.fragment.ProjectCourseFragment;
import com.sylarix.sydx.fragment.ProjectMenteeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情页
 */
public class ProjectDetailActivity extends BaseActivity {

	public DbUtils dbUtils;
	public ProjectBean project;

	ViewPager viewPager;

	private TextView basicTab, menteeTab, courseTab;
	private List<Fragment> pageFragments;
	
	/**
	 * The three page fragments are created with the activity. The order initPager adds them in
	 * fixes their indices as 0, 1 and 2.
	 */
	Fragment basicFragment = new ProjectBasicFragment();
	
	Fragment menteeFragment = new ProjectMenteeFragment();
	
	Fragment courseFragment = new ProjectCourseFragment();
	
	/**
	 * Serves the given fragment list by position, with the count equal to its size. The
	 * constructor replaces the field's initial empty list.
	 */
	public class FragmentAdapter extends FragmentPagerAdapter {
		List<Fragment> fragments = new ArrayList<Fragment>();
		
		public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Maps page indices to tab styling. Any index other than 0, 1 or 2 leaves the tabs as
			// they are.
			switch (position) {
				case 0 :
					selectBasicTab();
					break;
				case 1 :
					selectMenteeTab();
					break;
				case 2 :
					selectCourseTab();
					break;
			}
		}
	}

	private void bindTabs() {
		basicTab = (TextView) findViewById(R.id.tv_projectDetail_basicTab);
		menteeTab = (TextView) findViewById(R.id.tv_projectDetail_menteeTab);
		courseTab = (TextView) findViewById(R.id.tv_projectDetail_courseTab);
		
		// The indices 0, 1 and 2 match the fragment order in initPager and the cases in
		// onPageSelected.
		basicTab.setOnClickListener(new ProjectDetailTabListener(this, 0));
		menteeTab.setOnClickListener(new ProjectDetailTabListener(this, 1));
		courseTab.setOnClickListener(new ProjectDetailTabListener(this, 2));
	}

	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_projectDetail_pager);
		pageFragments = new ArrayList<Fragment>();
		
		pageFragments.add(basicFragment);
		pageFragments.add(menteeFragment);
		pageFragments.add(courseFragment);
		
		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), pageFragments));
		viewPager.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so the first page does not restyle the
		// tabs. Their starting look is whatever the layout declares.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 * In each select method, the chosen tab gets its selected drawable and white text, and the
	 * other two get normal drawables and gray text. The left, middle and right drawables follow
	 * each tab's position.
	 */
	final void selectBasicTab() {
		basicTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.left_tab_selected));
		basicTab.setTextColor(getResources().getColor(R.color.white));

		menteeTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.middle_tab_normal));
		menteeTab.setTextColor(getResources().getColor(R.color.gray));

		courseTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_tab_normal));
		courseTab.setTextColor(getResources().getColor(R.color.gray));
	}
	
	final void selectMenteeTab() {
		basicTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.left_tab_normal));
		basicTab.setTextColor(getResources().getColor(R.color.gray));

		menteeTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.middle_tab_selected));
		menteeTab.setTextColor(getResources().getColor(R.color.white));

		courseTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_tab_normal));
		courseTab.setTextColor(getResources().getColor(R.color.gray));
	}
	
	final void selectCourseTab() {
		basicTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.left_tab_normal));
		basicTab.setTextColor(getResources().getColor(R.color.gray));

		menteeTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.middle_tab_normal));
		menteeTab.setTextColor(getResources().getColor(R.color.gray));

		courseTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_tab_selected));
		courseTab.setTextColor(getResources().getColor(R.color.white));
	}
	
	@Override
	protected void initViews() {
		// Nothing to look up here. The tabs and pager are found in bindTabs and initPager, which
		// onCreate calls after initPage.
		return;
	}

	@Override
	protected void initData() {
		TextView titleView = (TextView) findViewById(R.id.tv_title_label);
		titleView.setText(R.string.text_project_detail);
		
		// The database handle is kept in a public field alongside project.
		dbUtils = DbUtils.create(this);
		// The bean arrives under the same "tag_bean_project" key that both project list pages
		// write.
		project = (ProjectBean) getIntent().getExtras().getSerializable("tag_bean_project");
		if (project != null) {
			try {
				// Prefers the locally stored row of the same project_id; the passed bean stays when
				// none is stored (the classroom list caches nothing).
				ProjectBean stored = dbUtils.findFirst(Selector.from(ProjectBean.class).where("project_id", "=", project.project_id));
				if (stored != null)
					project = stored;
			} catch (DbException e) {
				// A database failure leaves the bean that was passed in.
				e.printStackTrace();
			}
		}
		// Guarantees a non-null project for the fragments when none was passed.
		if (project == null) {
			project = new ProjectBean();
		}
	}

	@Override
	protected void bindListeners() {
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_detail);
		// initPage runs first. bindTabs then runs before initPager, so the tab views exist before
		// any page change can style them.
		initPage();
		bindTabs();
		initPager();
	}
}
