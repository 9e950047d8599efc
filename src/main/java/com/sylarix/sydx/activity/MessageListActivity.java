/*
 * Message list screen built on a pull-to-refresh list. Each resume and each pull down loads page 1
 * through loadMessages, which sends a paged request whose callback receives this activity and the
 * page number. Tapping a row opens the detail screen for that message.
 */
package com.sylarix.sydx.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.sdk.widget.PullToRefreshBase;
import com.app.sdk.widget.PullToRefreshBase.Mode;
import com.app.sdk.widget.PullToRefreshBase.OnRefreshListener2;
import com.app.sdk.widget.PullToRefreshListView;
import com.sylarix.sydx.R;
import com.sylarix.sydx.adapter.MessageAdapter;
import com.sylarix.sydx.bean.MessageBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.MessageListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnRefreshListener2 {

	PullToRefreshListView listView;

	/**
	 * Holds MessageBean items. onItemClick casts each element back to that type.
	 */
	List messages;
	MessageAdapter adapter;

	/**
	 * Next page to request, counted from 1; onResume and pull-down reset it to 1. pageSize asks
	 * for 10 messages per request.
	 */
	int pageIndex = 1;
	int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		initPage();
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.message_list);
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.head_title)).setText(R.string.title_message);
		messages = new ArrayList<MessageBean>();
		adapter = new MessageAdapter(messages, this);

		// A transparent selector hides the default highlight on rows. Only pull-down is enabled
		// for this list.
		listView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setMode(Mode.PULL_DOWN_TO_REFRESH);
		listView.setAdapter(adapter);
	}

	@Override
	protected void bindListeners() {
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Reloads from page 1 on each return, so a message read in the detail loses its dot.
	 */
	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so this makes the first load as well.
		super.onResume();
		pageIndex = 1;
		loadMessages(pageIndex);
	}

	final void loadMessages(int page) {
		MessageListRequest request = new MessageListRequest(page, pageSize);
		request.setCallback(new MessageListCallback(this, page));
		HttpHelper.sendRequest(request);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Subtracts any header rows of the inner ListView to get the list index. With no headers
		// added, position 3 reads messages.get(3).
		int index = position
				- listView.getRefreshableView().getHeaderViewsCount();
		Bundle bundle = new Bundle();
		bundle.putSerializable(MessageBean.TAG_BEAN_MSG, (MessageBean) messages.get(index));
		openActivity(MessageDetailActivity.class, bundle);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		pageIndex = 1;
		loadMessages(pageIndex);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Moves to the next page before loading it, for example from page 1 to page 2.
		pageIndex++;
		loadMessages(pageIndex);
	}
}
