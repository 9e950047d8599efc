/*
 * Lists research projects in a pull-to-refresh list, filtered by a search keyword and by a status
 * code picked from a drop-down popup. pageIndex, pageSize and statusFilter are shared state: every
 * reload reads the current search text and filter, and all reloads except pull-up reset pageIndex
 * to 1 before calling loadList. loadList sends a ResearchListRequest whose callback is given the
 * page number it asked for. The filter checkbox and the popup stay in step: checking the box opens
 * the popup, and a filter pick or the popup's dismissal unchecks it. Tapping a row opens
 * ResearchDetailActivity with that bean.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.sdk.utils.NetworkUtils;
import com.app.sdk.widget.PullToRefreshBase;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.app.sdk.widget.PullToRefreshBase.OnRefreshListener2;
import com.app.sdk.widget.PullToRefreshListView;
import com.app.sdk.widget.view.PopWindow;
import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.ResearchAdapter;
import com.sylarix.sydx.research.ResearchListRequest;
import com.sylarix.sydx.bean.ResearchBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ResearchListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
		PopupWindow.OnDismissListener, OnRefreshListener2 {

	PullToRefreshListView listView;

	ClearEditText searchInput;
	private CheckBox filterCheckBox;

	/**
	 * Passed to the adapter in initData; onItemClick reads beans from it by position.
	 */
	List beans;
	ResearchAdapter adapter;

	private PopWindow popWindow;
	private View popView;

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.main_list);
		searchInput = (ClearEditText) findViewById(R.id.etSearch);
		filterCheckBox = (CheckBox) findViewById(R.id.header_filter);
		popWindow = new PopWindow(this, this);
	}

	@Override
	protected void initData() {
		((TextView) this.findViewById(R.id.header_title)).setText(R.string.research_manage);
		beans = new ArrayList<ResearchBean>();
		adapter = new ResearchAdapter(beans, this);

		listView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		// 5 pixels of transparent divider act as spacing between rows.
		listView.getRefreshableView().setDividerHeight(5);
		// This mode enables only pulling down, so it does not by itself trigger onPullUpToRefresh.
		listView.setMode(Mode.PULL_DOWN_TO_REFRESH);

		listView.setAdapter(adapter);
	}

	@Override
	protected void bindListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		filterCheckBox.setOnCheckedChangeListener(this);
		searchInput.addTextChangedListener(new SearchWatcher(this));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking closes the popup; onClick and onDismiss both uncheck the box, which brings
		// control here.
		if (isChecked) {
			showFilterPopup(buttonView);
		} else {
			if (popWindow != null && popWindow.isshow()) {
				popWindow.dismiss();
			}
		}
	}

	@SuppressLint("InflateParams")
	private void showFilterPopup(CompoundButton checkBox) {
		popView = LayoutInflater.from(this).inflate(R.layout.pop_research,
				null, false);
		popWindow.buildPopWindowWithMode(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView allItem = (TextView) popView.findViewById(R.id.pop_research_all);
		TextView notPassedItem = (TextView) popView.findViewById(R.id.pop_research_first);
		TextView declaringItem = (TextView) popView.findViewById(R.id.pop_research_second);
		TextView ongoingItem = (TextView) popView.findViewById(R.id.pop_research_third);
		TextView finishedItem = (TextView) popView.findViewById(R.id.pop_research_forth);
		allItem.setText(R.string.research_search_all);
		notPassedItem.setText(R.string.motion_no_pass)	;
		declaringItem.setText(R.string.motion_miss);
		ongoingItem.setText(R.string.motion_catch);
		finishedItem.setText(R.string.motion_over);
		
		allItem.setOnClickListener(this);
		notPassedItem.setOnClickListener(this);
		declaringItem.setOnClickListener(this);
		ongoingItem.setOnClickListener(this);
		finishedItem.setOnClickListener(this);
		
		// Anchored below the filter checkbox.
		popWindow.showDropDown(checkBox);
		// Dim the activity while the filter popup is shown
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_research_all:
			// An empty string selects all statuses; the other items set the codes "1", "3", "4"
			// and "5".
			statusFilter = "";
			filterCheckBox.setText(R.string.research_search_all);
			break;
		case R.id.pop_research_first:
			statusFilter = "1";
			filterCheckBox.setText(R.string.motion_no_pass);
			break;
		case R.id.pop_research_second:
			statusFilter = "3";
			filterCheckBox.setText(R.string.motion_miss);
			break;
		case R.id.pop_research_third:
			statusFilter = "4";
			filterCheckBox.setText(R.string.motion_catch);
			break;
		case R.id.pop_research_forth:
			statusFilter = "5";
			filterCheckBox.setText(R.string.motion_over);
			break;
		}
		// Any filter pick restarts from page 1 with the current search text.
		pageIndex = 1;
		loadList(searchInput.getText().toString(), statusFilter, pageIndex,
				pageSize);
		// Unchecking fires onCheckedChanged, which dismisses the popup if it is still showing.
		if(filterCheckBox.isChecked()) {
			filterCheckBox.setChecked(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		initPage();
	}

	/**
	 * pageIndex is the last page requested: reset to 1 on each reload and incremented on pull-up.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	String statusFilter = "";

	/**
	 * Reloads from the first page with the current filter on each return to the screen, so pages
	 * already shown are not appended again. Nothing loads without a network.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (NetworkUtils.isNetworkAvaliable(this)) {
			pageIndex = 1;
			loadList(searchInput.getText().toString(), statusFilter, pageIndex,
					pageSize);
		}
	}
	
	@Override
    public void onPause() {
        super.onPause();
        // Keeps the filter popup from staying open while the screen is not in front.
        if(popWindow != null && popWindow.isshow()) {
        	popWindow.dismiss();
        }
    }

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position also counts the list's header views, so they are subtracted; with one header,
		// position 3 maps to beans index 2.
		int index = position
				- listView.getRefreshableView()
						.getHeaderViewsCount();
		Bundle bundle = new Bundle();
		// The key matches the one ResearchDetailActivity reads when fromBacklog is false.
		bundle.putSerializable("tag_bean_research", (ResearchBean) beans.get(index));
		openActivity(ResearchDetailActivity.class, bundle);
	}

	final void loadList(String keyword, String Status, int page, int pageSize) {
		ResearchListRequest request = new ResearchListRequest(keyword, Status,
				page, pageSize);
		// The page number is handed to the callback along with this activity.
		request.setCallback(new ResearchListCallback(this, page));
		HttpHelper.execute(request);
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1f;
		getWindow().setAttributes(params);
		// Keeps the checkbox from staying checked after the popup has closed, however it closed.
		if(filterCheckBox.isChecked()) {
			filterCheckBox.setChecked(false);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		pageIndex = 1;
		loadList(searchInput.getText().toString(), statusFilter, pageIndex, pageSize);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Asks for the next page with the same keyword and filter.
		pageIndex++;
		loadList(searchInput.getText().toString(), statusFilter, pageIndex, pageSize);
	}
}
