/*
 * Shows the current user's profile from AppConfig.currentUser in eight text fields that start
 * read-only. Tapping the header's right link makes them editable, focuses the name field with the
 * keyboard shown and the cursor at its end, and reveals the save button. Saving sends all eight
 * values in a UserInfoChangeRequest and reports the reply with a toast. The fields stay editable
 * after saving, and AppConfig.currentUser is not changed here.
 */
package com.sylarix.sydx.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarix.sydx.AppConfig;
import com.sylarix.sydx.R;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.net.IHttpCallback;
import com.sylarix.sydx.request.UserInfoChangeRequest;

/**
 * 用户基本信息界面
 */
public class APPUserInfoActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameInput;
	private EditText sexInput;
	private EditText dutyInput;
	private EditText idCardInput;
	private EditText telInput;
	private EditText phoneInput;
	private EditText emailInput;
	private EditText noteInput;
	private TextView editLink;
	Button saveButton;

	/**
	 * Fetched again each time editing is turned on.
	 */
	private InputMethodManager inputManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activit_per_normal_details);
		initPage();
	}

	/**
	 * Clearing both focus flags on each field keeps it from taking touch or key focus, so its text
	 * shows but cannot be typed into.
	 */
	final void disableEditing() {
		this.nameInput.setFocusable(false);
		this.nameInput.setFocusableInTouchMode(false);
		this.sexInput.setFocusable(false);
		this.sexInput.setFocusableInTouchMode(false);
		this.dutyInput.setFocusable(false);
		this.dutyInput.setFocusableInTouchMode(false);
		this.idCardInput.setFocusable(false);
		this.idCardInput.setFocusableInTouchMode(false);
		this.telInput.setFocusable(false);
		this.telInput.setFocusableInTouchMode(false);
		this.phoneInput.setFocusable(false);
		this.phoneInput.setFocusableInTouchMode(false);
		this.emailInput.setFocusable(false);
		this.emailInput.setFocusableInTouchMode(false);
		this.noteInput.setFocusable(false);
		this.noteInput.setFocusableInTouchMode(false);
	}

	private void enableEditing() {
		this.nameInput.setFocusable(true);
		this.nameInput.setFocusableInTouchMode(true);
		this.sexInput.setFocusable(true);
		this.sexInput.setFocusableInTouchMode(true);
		this.dutyInput.setFocusable(true);
		this.dutyInput.setFocusableInTouchMode(true);
		this.idCardInput.setFocusable(true);
		this.idCardInput.setFocusableInTouchMode(true);
		this.telInput.setFocusable(true);
		this.telInput.setFocusableInTouchMode(true);
		this.phoneInput.setFocusable(true);
		this.phoneInput.setFocusableInTouchMode(true);
		this.emailInput.setFocusable(true);
		this.emailInput.setFocusableInTouchMode(true);
		this.noteInput.setFocusable(true);
		this.noteInput.setFocusableInTouchMode(true);
		// Focus goes to the name field first so the keyboard opened below types into it.
		this.nameInput.requestFocus();

		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's state, so it opens a hidden keyboard. It is called
		// only when the input method reports itself active.
		if (inputManager.isActive()) {
			inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		moveCursorToEnd(nameInput);
		// The save button appears only once editing has been turned on.
		this.saveButton.setVisibility(View.VISIBLE);
	}

	private void saveUserInfo() {
		String name = this.nameInput.getText().toString();
		String tel = this.telInput.getText().toString();
		String phone = this.phoneInput.getText().toString();
		String title = this.dutyInput.getText().toString();
		String sex = this.sexInput.getText().toString();
		String idCard = this.idCardInput.getText().toString();
		String email = this.emailInput.getText().toString();
		String note = this.noteInput.getText().toString();

		// Arguments go in the order name, tel, phone, title, sex, idCard, email, note, and title
		// comes from the duty field.
		UserInfoChangeRequest request = new UserInfoChangeRequest(name, tel, phone, title, sex, idCard, email, note);
		request.setCallback(new IHttpCallback() {

			@Override
			public void onSuccess(int statusCode, Object data) {
				String result = (String) data;
				// Same reply convention as the password screen: an OK prefix is success, and an
				// err: prefix has its message shown from index 4. Anything else shows a save
				// failure.
				if (result.startsWith("OK")) {
					showToast("个人信息更改成功");
				} else if (result.startsWith("err:")) {
					showToast(result.substring(4));
				} else {
					showToast("保存失败");
				}
			}

			@Override
			public void onFailure(int statusCode, String error) {
				showToast("个人信息更改失败");
			}

			@Override
			public void onProxyNotFound(int statusCode, String error) {
			}
		});
		HttpHelper.sendRequest(request);
	}

	@Override
	protected void initViews() {

		this.nameInput = ((EditText) findViewById(R.id.real_name_input));
		this.sexInput = ((EditText) findViewById(R.id.sex_input));
		this.dutyInput = ((EditText) findViewById(R.id.duty_input));
		this.idCardInput = ((EditText) findViewById(R.id.id_card_input));
		this.telInput = ((EditText) findViewById(R.id.tel_input));
		this.phoneInput = ((EditText) findViewById(R.id.phone_input));
		this.emailInput = ((EditText) findViewById(R.id.email_input));
		this.noteInput = ((EditText) findViewById(R.id.note_input));
		this.editLink = ((TextView) findViewById(R.id.head_right));
		this.saveButton = ((Button) findViewById(R.id.save_btn));
	}

	/**
	 * Puts the caret after the last character by setting an empty selection at the text length;
	 * for the text Tom that is position 3. Text that is not Spannable is left alone.
	 */
	public void moveCursorToEnd(EditText mEditText) {
		Editable etext = mEditText.getText();
		if (etext instanceof Spannable) {
			Spannable spanText = (Spannable) etext;
			Selection.setSelection(spanText, etext.length());
		}
	}

	@Override
	protected void initData() {
		TextView tv = (TextView) findViewById(R.id.head_title);
		tv.setText(R.string.title_user_normal);

		// The header's right link is made visible because it serves as this screen's edit switch.
		editLink.setVisibility(View.VISIBLE);

		// Requires a completed login, since AppConfig.currentUser is only set there.
		this.nameInput.setText(AppConfig.currentUser.user_name);
		this.sexInput.setText(AppConfig.currentUser.user_sex);
		this.dutyInput.setText(AppConfig.currentUser.user_duty);
		this.idCardInput.setText(AppConfig.currentUser.user_idCard);
		this.telInput.setText(AppConfig.currentUser.user_tel);
		this.phoneInput.setText(AppConfig.currentUser.user_phone);
		this.emailInput.setText(AppConfig.currentUser.user_email);
		this.noteInput.setText(AppConfig.currentUser.user_note);

		// Fields are locked after they are filled, and before initPage goes on to bindListeners.
		disableEditing();
	}

	@Override
	protected void bindListeners() {
		this.editLink.setOnClickListener(this);
		this.saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_right:
			enableEditing();
			break;
		case R.id.save_btn:
			saveUserInfo();
			break;

		}
	}

}
