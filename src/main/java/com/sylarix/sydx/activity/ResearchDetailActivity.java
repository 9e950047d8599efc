/*
 * Shows one research project's fields and opens popups whose confirm and cancel buttons send
 * workflow requests for it. The bean comes either serialized in the intent or, when fromBacklog is
 * set, from a ResearchInfoRequest sent by id. Each show*Popup method inflates a fresh layout into
 * the shared PopWindow and stores its input views in fields. It also tags both buttons with an
 * action number, which onClick reads to pick the submit method and its inputs. Every popup dims
 * the window to half opacity and onDismiss restores it, while every request goes to HttpHelper
 * with a callback that is given this activity.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.sdk.widget.view.PopWindow;
import com.sylarix.sydx.AppConfig;
import com.sylarix.sydx.R;
import com.sylarix.sydx.research.CommitteeApproveRequest;
import com.sylarix.sydx.research.DepartmentApproveRequest;
import com.sylarix.sydx.research.DistNoAndLevelRequest;
import com.sylarix.sydx.research.FinalApproveRequest;
import com.sylarix.sydx.research.FinalReportRequest;
import com.sylarix.sydx.research.MiddleReportRequest;
import com.sylarix.sydx.research.ReportRequest;
import com.sylarix.sydx.research.ResearchCancelRequest;
import com.sylarix.sydx.research.ResearchInfoRequest;
import com.sylarix.sydx.research.ResearchOverRequest;
import com.sylarix.sydx.research.ReviewApproveRequest;
import com.sylarix.sydx.research.UniversityApproveRequest;
import com.sylarix.sydx.bean.ResearchBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.util.DateUtils;

import java.util.Date;

public class ResearchDetailActivity extends BaseActivity implements
		View.OnClickListener, PopupWindow.OnDismissListener {

	/**
	 * Set from the intent in onCreate, or left unset there when fromBacklog is true; every submit
	 * path in onClick reads research_id from it.
	 */
	ResearchBean research;

	private boolean fromBacklog;

	private EditText userNameInput;
	private TextView dateView;

	private EditText remarkInput;

	private TextView nameView;
	private TextView typeView;
	private TextView statusView;
	private TextView managerView;
	private TextView categoryView;
	private TextView fundsView;
	private TextView hasFundsView;
	private TextView notFundsView;

	private GridView controlGrid;

	private PopWindow popWindow;
	private View popView;

	/**
	 * Level code sent with tag 6 as the level argument of submitDistNoAndLevel; showRemarkPopup
	 * sets it back to "1" each time it opens.
	 */
	String typeCode = "1";

	@Override
	protected void initViews() {
		nameView = (TextView) findViewById(R.id.detail_name);
		typeView = (TextView) findViewById(R.id.detail_type);
		statusView = (TextView) findViewById(R.id.detail_status);
		managerView = (TextView) findViewById(R.id.detail_manager);
		categoryView = (TextView) findViewById(R.id.detail_category);
		fundsView = (TextView) findViewById(R.id.detail_funds);
		hasFundsView = (TextView) findViewById(R.id.detail_has_funs);
		notFundsView = (TextView) findViewById(R.id.detail_not_funs);
		controlGrid = (GridView) findViewById(R.id.detail_control_grid);
	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.header_title))
				.setText(R.string.research_detail);
		// A transparent selector removes the default highlight drawn on touched grid cells.
		controlGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// One PopWindow is built here and reused by every popup method below.
		popWindow = new PopWindow(this, this);

		// With no bean, no field is filled and the grid's adapter is left as it was.
		if (research != null) {
			nameView.setText(research.research_name);
			typeView.setText(research.research_type);
			statusView.setText(research.research_status);
			managerView.setText(research.research_manager);
			categoryView.setText(research.research_category);
			fundsView.setText(research.research_funds);
			hasFundsView.setText(research.research_has_funds);
			notFundsView.setText(research.research_not_funds);
			// The grid gets an adapter only when research_control is non-null. Otherwise it is
			// emptied, since the old adapter would read the new, null research_control.
			if (research.research_control != null) {
				controlGrid.setAdapter(new ResearchControlAdapter(this));
			} else {
				controlGrid.setAdapter(null);
			}
		}
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_research_detail);
		// The intent must carry extras, since getExtras() is used without a null check: either
		// fromBacklog with tag_id_backlog, or tag_bean_research.
		fromBacklog = getIntent().getExtras()
				.getBoolean("fromBacklog", false);
		if (fromBacklog) {
			// Only the backlog id is passed on here, and the request is sent before initPage runs.
			reloadResearch(getIntent().getExtras().getString("tag_id_backlog"));
		} else {
			research = (ResearchBean) getIntent().getExtras().getSerializable(
					"tag_bean_research");
		}
		initPage();
	}

	@Override
	public void onClick(View v) {
		// The popup buttons carry the action type as their tag
		int tag = 0;
		try {
			// A null tag throws on unboxing and a non-Integer tag throws on the cast; both are
			// caught and become 0, which matches no branch below, so such a click only closes the
			// popup.
			tag = (Integer) v.getTag();
		} catch (Exception e) {
			tag = 0;
		}
		switch (v.getId()) {
		case R.id.dialog_confirm:
			// Tag 1 needs both the user name and the date to be non-empty before the report is
			// sent.
			if (tag == 1) {
				if (TextUtils.isEmpty(userNameInput.getText().toString())
						|| TextUtils.isEmpty(dateView.getText().toString())) {
					// The dismiss at the end of onClick still runs after this toast, so the popup
					// closes and its entered text is lost.
					Toast.makeText(this, "请完整输入信息", Toast.LENGTH_SHORT).show();
				} else {
					submitReport(research.research_id, userNameInput.getText()
							.toString(), dateView.getText().toString());
				}
			} else if (tag == 2) {
				// Tags 2 to 4 send "1" from confirm; the dialog_cancle branch sends "0" for the
				// same tags.
				submitDepartmentApproval(research.research_id, "1");
			} else if (tag == 3) {
				submitUniversityApproval(research.research_id, "1");
			} else if (tag == 4) {
				submitCommitteeApproval(research.research_id, "1");
			} else if (tag == 5) {
				submitCancel(research.research_id);
			} else if (tag == 6) {
				if (TextUtils.isEmpty(typeCode)
						|| TextUtils.isEmpty(remarkInput.getText().toString())) {
					// As with tag 1, a failed check still falls through to the dismiss below.
					Toast.makeText(this, "请完整输入信息", Toast.LENGTH_SHORT).show();
				} else {
					submitDistNoAndLevel(research.research_id, typeCode, remarkInput
							.getText().toString());
				}
			} else if (tag == 7) {
				submitMiddleReport(research.research_id);
			} else if (tag == 8) {
				submitFinalReport(research.research_id);
			} else if (tag == 9) {
				// Tag 9 reads the three fields built by showEditPopup, together with visibleFlag.
				submitFinalApproval(research.research_id, committeeInput.getText()
						.toString(), expertInput.getText().toString(),
						departmentInput.getText().toString(), visibleFlag);
			} else if (tag == 10) {
				submitFinish(research.research_id);
			}
			// Tag 11, set by the read-only edit popup, reaches here with no branch taken, so its
			// confirm only closes the popup.
			break;
		// Cancel sends a rejection only for tags 2 to 4; for any other tag it just closes the
		// popup.
		case R.id.dialog_cancle:
			if (tag == 2) {
				submitDepartmentApproval(research.research_id, "0");
			} else if (tag == 3) {
				submitUniversityApproval(research.research_id, "0");
			} else if (tag == 4) {
				submitCommitteeApproval(research.research_id, "0");
			}
			break;
		}
		// Runs for both buttons and every tag, including after a validation toast.
		if (popWindow != null && popWindow.isshow()) {
			popWindow.dismiss();
		}
	}

	@SuppressLint("InflateParams")
	void showSimplePopup(int type) {
		// Inflating anew on each call replaces popView and the input fields, so onClick always
		// reads the views of the most recently shown popup.
		popView = LayoutInflater.from(this).inflate(R.layout.pop_simple, null,
				false);
		popWindow.buildPopWindowWithMode(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView confirm = (TextView) popView
				.findViewById(R.id.dialog_confirm);
		TextView cancle = (TextView) popView.findViewById(R.id.dialog_cancle);

		userNameInput = (EditText) popView.findViewById(R.id.pop_simple_input1);
		dateView = (TextView) popView.findViewById(R.id.pop_simple_input2);

		// Both inputs start filled in: the date with today's date formatted by
		// DateUtils.formatDateDots, and the name with the current user's name, which needs
		// AppConfig.currentUser to be set.
		dateView.setText(DateUtils.formatDateDots(new Date()));
		userNameInput.setText(AppConfig.currentUser.user_name);

		confirm.setOnClickListener(this);
		// Both buttons carry the same tag; onClick tells them apart by view id.
		confirm.setTag(type);
		cancle.setOnClickListener(this);
		cancle.setTag(type);
		// Shown centered over the activity's content root.
		popWindow.show(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
		// Dim the activity while the popup is shown
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
	}

	EditText committeeInput;
	EditText expertInput;
	EditText departmentInput;

	/**
	 * Sent with tag 9. It starts as "1" each time the popup opens, as the layout checks 公开.
	 */
	String visibleFlag = "1";

	@SuppressLint("InflateParams")
	void showEditPopup(int titleResId, int type) {
		popView = LayoutInflater.from(this).inflate(R.layout.pop_edit, null,
				false);
		popWindow.buildPopWindowWithMode(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView title = (TextView) popView.findViewById(R.id.pop_edit_title);
		TextView confirm = (TextView) popView
				.findViewById(R.id.dialog_confirm);
		TextView cancle = (TextView) popView.findViewById(R.id.dialog_cancle);

		// These fields stay null until this popup has been shown once; the tag 9 branch of onClick
		// reads all three.
		committeeInput = (EditText) popView.findViewById(R.id.pop_edit_input1);
		expertInput = (EditText) popView.findViewById(R.id.pop_edit_input2);
		departmentInput = (EditText) popView.findViewById(R.id.pop_edit_input3);

		RadioGroup typeGroup = (RadioGroup) popView
				.findViewById(R.id.pop_edit_group_type);

		title.setText(titleResId);
		visibleFlag = "1";
		confirm.setOnClickListener(this);
		confirm.setTag(type);
		cancle.setOnClickListener(this);
		cancle.setTag(type);

		if (type == 11) {
			// Read-only mode: hide the choices and load the existing record
			typeGroup.setVisibility(View.GONE);
			// With cancel hidden, only the confirm button closes this popup from inside it, and
			// its tag 11 sends nothing.
			cancle.setVisibility(View.GONE);
			committeeInput.setFocusable(false);
			committeeInput.setFocusableInTouchMode(false);
			expertInput.setFocusable(false);
			expertInput.setFocusableInTouchMode(false);
			departmentInput.setFocusable(false);
			departmentInput.setFocusableInTouchMode(false);
			// This is the only caller of loadRecord; the reply goes to
			// ResearchDetailReviewCallback.
			loadRecord(research.research_id);
		} else {
			typeGroup.setVisibility(View.VISIBLE);
			committeeInput.setFocusable(true);
			committeeInput.setFocusableInTouchMode(true);
			expertInput.setFocusable(true);
			expertInput.setFocusableInTouchMode(true);
			departmentInput.setFocusable(true);
			departmentInput.setFocusableInTouchMode(true);
		}

		// Attached in both modes; with type 11 the group is hidden, so the user cannot change it.
		typeGroup
				.setOnCheckedChangeListener(new ResearchDetailChoiceListener(
						this));

		popWindow.show(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
	}

	@SuppressLint("InflateParams")
	void showRemarkPopup(int type) {
		popView = LayoutInflater.from(this)
				.inflate(R.layout.pop_remark, null, false);
		popWindow.buildPopWindowWithMode(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView confirm = (TextView) popView
				.findViewById(R.id.dialog_confirm);
		TextView cancle = (TextView) popView.findViewById(R.id.dialog_cancle);

		// remarkInput stays null until this popup has been shown; the tag 6 branch of onClick
		// reads it.
		remarkInput = (EditText) popView.findViewById(R.id.pop_remark_input);
		RadioGroup radioGroup = (RadioGroup) popView
				.findViewById(R.id.pop_reamrk_group_type);
		// The layout checks 重点项目 each time the popup opens, so the choice starts over as "1".
		typeCode = "1";
		radioGroup.setOnCheckedChangeListener(new ResearchDetailRadioListener(
				this));
		confirm.setOnClickListener(this);
		confirm.setTag(type);
		cancle.setOnClickListener(this);
		cancle.setTag(type);

		popWindow.show(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
	}

	@SuppressLint("InflateParams")
	void showHintPopup(int title, int type, int hint, int confirmRes, int cancleRes) {
		popView = LayoutInflater.from(this).inflate(R.layout.pop_hint, null,
				false);
		popWindow.buildPopWindowWithMode(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView titleView = (TextView) popView.findViewById(R.id.pop_edit_title);
		TextView confirm = (TextView) popView
				.findViewById(R.id.dialog_confirm);
		TextView cancle = (TextView) popView.findViewById(R.id.dialog_cancle);
		
		((EditText) popView.findViewById(R.id.pop_hint_content)).setHint(hint);
		titleView.setText(title);
		confirm.setText(confirmRes);
		confirm.setOnClickListener(this);
		confirm.setTag(type);
		cancle.setText(cancleRes);
		cancle.setOnClickListener(this);
		cancle.setTag(type);

		popWindow.show(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
	}

	/**
	 * Only this request shows the loading indicator; the submit methods below send without it.
	 */
	void reloadResearch(String researchId) {
		showLoading();
		ResearchInfoRequest request = new ResearchInfoRequest(researchId);
		request.setCallback(new ResearchDetailLoadCallback(this));
		HttpHelper.execute(request);
	}

	/**
	 * Each submit method builds one request, attaches a callback holding this activity, and passes
	 * it to HttpHelper.execute; they differ only in the request and callback types.
	 */
	private void submitFinish(String researchId) {
		ResearchOverRequest request = new ResearchOverRequest(researchId);
		request.setCallback(new ResearchDetailOverCallback(this));
		HttpHelper.execute(request);
	}

	private void loadRecord(String researchId) {
		ReviewApproveRequest request = new ReviewApproveRequest(researchId);
		request.setCallback(new ResearchDetailReviewCallback(this));
		HttpHelper.execute(request);
	}

	private void submitFinalReport(String researchId) {
		FinalReportRequest request = new FinalReportRequest(researchId);
		request.setCallback(new ResearchDetailFinalReportCallback(this));
		HttpHelper.execute(request);
	}

	private void submitMiddleReport(String researchId) {
		MiddleReportRequest request = new MiddleReportRequest(researchId);
		request.setCallback(new ResearchDetailMiddleReportCallback(this));
		HttpHelper.execute(request);
	}

	/**
	 * isPass is "1" when sent from the confirm button and "0" from cancel. The same holds for
	 * submitUniversityApproval and submitDepartmentApproval.
	 */
	private void submitCommitteeApproval(String researchId, String isPass) {
		CommitteeApproveRequest request = new CommitteeApproveRequest(
				researchId, isPass);
		request.setCallback(new ResearchDetailSubmitCallback(this));
		HttpHelper.execute(request);
	}

	private void submitCancel(String researchId) {
		// Sent by tag 5 with no input beyond the id.
		ResearchCancelRequest request = new ResearchCancelRequest(researchId);
		request.setCallback(new ResearchDetailDeleteCallback(this));
		HttpHelper.execute(request);
	}

	private void submitUniversityApproval(String researchId, String isPass) {
		UniversityApproveRequest request = new UniversityApproveRequest(
				researchId, isPass);
		request.setCallback(new ResearchDetailUniversityApproveCallback(this));
		HttpHelper.execute(request);
	}

	private void submitDepartmentApproval(String researchId, String isPass) {
		DepartmentApproveRequest request = new DepartmentApproveRequest(
				researchId, isPass);
		request.setCallback(new ResearchDetailApproveCallback(this));
		HttpHelper.execute(request);
	}

	/**
	 * people and date come from the simple popup's two inputs, which the tag 1 branch has checked
	 * are non-empty.
	 */
	private void submitReport(String researchId, String people, String date) {
		ReportRequest request = new ReportRequest(researchId, people, date);
		request.setCallback(new ResearchDetailCommitCallback(this));
		HttpHelper.execute(request);
	}

	/**
	 * level receives typeCode and researchNum the remark text, both checked non-empty by the caller.
	 */
	private void submitDistNoAndLevel(String researchId, String level, String researchNum) {
		DistNoAndLevelRequest request = new DistNoAndLevelRequest(researchId,
				level, researchNum);
		request.setCallback(new ResearchDetailSaveCallback(this));
		HttpHelper.execute(request);
	}

	/**
	 * visibleFlag here is the parameter, which onClick fills from the field of the same name.
	 */
	private void submitFinalApproval(String researchId, String committeeComment,
			String expertComment, String departmentComment, String visibleFlag) {
		FinalApproveRequest request = new FinalApproveRequest(researchId,
				committeeComment, expertComment, departmentComment, visibleFlag);
		request.setCallback(new ResearchDetailFinalApproveCallback(this));
		HttpHelper.execute(request);
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1f;
		getWindow().setAttributes(params);
	}
}
