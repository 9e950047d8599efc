/*
 * Message detail screen that reads the message from the launching intent and fills the title,
 * publisher, time and content views. Only for an unread message does it tell the server the
 * message was read. No listeners are bound here.
 */
package com.sylarix.sydx.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sylarix.sydx.R;
import com.sylarix.sydx.bean.MessageBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.request.MessageReadRequest;

/**
 * 消息详情：显示消息，未读的标为已读
 */
public class MessageDetailActivity extends BaseActivity {

	/** Hides BaseActivity's String message: this screen's message is the bean. */
	MessageBean message;

	private TextView titleView;
	private TextView publisherView;
	private TextView timeView;
	private TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		initPage();
	}

	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_message_detail_title);
		publisherView = (TextView) findViewById(R.id.tv_message_detail_publisher);
		timeView = (TextView) findViewById(R.id.tv_message_detail_time);
		contentView = (TextView) findViewById(R.id.tv_message_detail_content);
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.head_title)).setText(R.string.title_message_detail);
		// The intent must carry a MessageBean under MessageBean.TAG_BEAN_MSG. Without extras,
		// getExtras returns null and this line throws.
		message = (MessageBean) getIntent().getExtras().getSerializable(MessageBean.TAG_BEAN_MSG);
		titleView.setText(message.msg_name);
		publisherView.setText(message.msg_publisher);
		timeView.setText(message.msg_send_time);
		contentView.setText(message.msg_content);
		// 未读消息标为已读
		if ("0".equals(message.msg_status)) {
			// Status "0" marks a message as unread. Any other status, null included, sends
			// nothing. The callback is given this activity to handle the reply.
			MessageReadRequest request = new MessageReadRequest(message.msg_id);
			request.setCallback(new MessageDetailCallback(this));
			HttpHelper.sendRequest(request);
		}
	}

	@Override
	protected void bindListeners() {
	}
}
