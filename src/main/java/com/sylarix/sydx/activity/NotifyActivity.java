/*
 * Shows one backlog item taken from the intent's "tag_backlog" extra and lets the user act on it
 * through two popups. The confirm button opens a popup with two checkboxes, and the input button
 * opens a popup with a text field. Each popup passes its widgets and this activity to its own
 * listener object. While a popup is open the window is dimmed to half alpha, and onDismiss sets it
 * back to full. rejectBacklog and submitBacklog each send one request through HttpHelper with a
 * callback bound to this activity.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.sdk.widget.view.PopWindow;
import com.sylarix.sydx.R;
import com.sylarix.sydx.bean.BacklogBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.notice.NoticePassRequest;
import com.sylarix.sydx.notice.NoticeRejectRequest;

/**
 * 消息通知界面
 */
public class NotifyActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

	/**
	 * Created in initData and reused by both popups. Each show call rebuilds its content from a
	 * freshly inflated view.
	 */
	PopWindow popWindow;
	/**
	 * Holds whichever popup layout was inflated most recently. Each show method replaces it.
	 */
	private View popupView;
	
	private TextView nameView, publisherView, departmentView, createTimeView, effectTimeView, confirmView, inputView;
	
	BacklogBean backlog;
	
	// 代办数据
	void rejectBacklog(String seqId, String reason) {
		// Sends seqId and reason as a NoticeRejectRequest. The response goes to a
		// NotifyFinishCallback that receives this activity.
		NoticeRejectRequest request = new NoticeRejectRequest(seqId, reason);
		request.setCallback(new NotifyFinishCallback(this));
		HttpHelper.sendRequest(request);
	}
	
	// 提交代办
	final void submitBacklog(String seqId, String top, String mailRemind) {
		// top and mailRemind are forwarded as strings exactly as given. The result goes to a
		// NotifyResultCallback bound to this activity.
		NoticePassRequest request = new NoticePassRequest(seqId, top, mailRemind);
		request.setCallback(new NotifyResultCallback(this));
		HttpHelper.sendRequest(request);
	}
	
	@SuppressLint("InflateParams")
	private void showConfirmPopup() {
		// Inflated without a parent because the view goes into the popup, not the activity's
		// hierarchy. The lint suppression above covers that null root.
		popupView = LayoutInflater.from(this).inflate(R.layout.popup_notify_confirm, null, false);
		popWindow.buildPopWindowWithMode(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// Both checkboxes are handed unread to NotifyCheckSubmitListener together with the
		// activity.
		final CheckBox topCheckBox = (CheckBox) popupView.findViewById(R.id.cb_leaveManager_check);
		final CheckBox mailRemindCheckBox = (CheckBox) popupView.findViewById(R.id.cb_layoutGoNext_check);
		// This local confirmView shadows the field of the same name. It is the popup's button, not
		// the page's confirm view.
		TextView confirmView = (TextView) popupView.findViewById(R.id.tv_mmsInterChoose_confirm);
		TextView cancelView = (TextView) popupView.findViewById(R.id.tv_mmsInterChoose_cancel);
		
		// 提交按钮
		confirmView.setOnClickListener(new NotifyCheckSubmitListener(this, topCheckBox, mailRemindCheckBox));
		// 取消按钮
		cancelView.setOnClickListener(new NotifyPopupDismissListener(this));
		
		// Centered over the content root, then the whole window drops to half alpha. The dimming
		// only clears through onDismiss, so closing must go through the PopWindow for the page to
		// brighten again.
		popWindow.show(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
		WindowManager.LayoutParams window = getWindow().getAttributes();
		window.alpha = 0.5f;
		getWindow().setAttributes(window);
	}
	
	@SuppressLint("InflateParams")
	private void showInputPopup() {
		popupView = LayoutInflater.from(this).inflate(R.layout.popup_notify_input, null, false);
		popWindow.buildPopWindowWithMode(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// This local inputView is the popup's EditText and shadows the page's TextView field of
		// the same name.
		final EditText inputView = (EditText) popupView.findViewById(R.id.et_notifyInput_input);
		TextView confirmView = (TextView) popupView.findViewById(R.id.tv_mmsInterChoose_confirm);
		TextView cancelView = (TextView) popupView.findViewById(R.id.tv_mmsInterChoose_cancel);
		
		//提交按钮
		confirmView.setOnClickListener(new NotifyCommentSubmitListener(this, inputView));
		//取消按钮
		cancelView.setOnClickListener(new NotifyPopupCloseListener(this));
		
		popWindow.show(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
		WindowManager.LayoutParams window = getWindow().getAttributes();
		window.alpha = 0.5f;
		getWindow().setAttributes(window);
	}

	@Override
	protected void initViews() {
		nameView = (TextView) findViewById(R.id.tv_notify_name);
		publisherView = (TextView) findViewById(R.id.tv_notify_publisher);
		departmentView = (TextView) findViewById(R.id.tv_notify_department);
		createTimeView = (TextView) findViewById(R.id.tv_notify_createTime);
		effectTimeView = (TextView) findViewById(R.id.tv_notify_effectTime);
		confirmView = (TextView) findViewById(R.id.tv_notify_confirm);
		inputView = (TextView) findViewById(R.id.tv_notify_input);
	}

	@Override
	protected void initData() {
		// The activity is passed twice. It also implements PopupWindow.OnDismissListener, and its
		// onDismiss undoes the dimming.
		popWindow = new PopWindow(this, this);
		
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// If the intent, its extras or the key is missing, backlog stays null and the
				// labels keep their layout text.
				backlog = (BacklogBean) bundle.getSerializable("tag_backlog");
			}
		}
		if (backlog != null) {
			nameView.setText(backlog.backlog_name);
			publisherView.setText(backlog.backlog_publisher);
			// The department is parsed as HTML, reduced to plain text, then trimmed. For example,
			// "<p>Finance</p>" shows as "Finance" without the trailing line breaks the paragraph
			// adds.
			departmentView.setText(Html.fromHtml(backlog.backlog_department).toString().trim());
			createTimeView.setText(backlog.backlog_createtime);
			effectTimeView.setText(backlog.backlog_effecttime);
		}
	}

	@Override
	protected void bindListeners() {
		confirmView.setOnClickListener(this);
		inputView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the two page buttons reach this switch. The popups' buttons use their own listener
		// objects.
		switch (v.getId()) {
		// 审核
		case R.id.tv_notify_confirm :
			showConfirmPopup();
			break;
		// 意见提交
		case R.id.tv_notify_input :
			showInputPopup();
			break;
		}
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams window = getWindow().getAttributes();
		window.alpha = 1.0f;
		getWindow().setAttributes(window);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initPage so that view lookups against it succeed.
		setContentView(R.layout.activity_notify);
		initPage();
	}
}
