/*
 * Lets the signed-in user change their password. The account saved at login is shown read-only as
 * a hint. The three inputs are checked locally, then the old and new passwords go out as a
 * ChangePasswordRequest and the reply is reported with a toast. View setup runs through
 * BaseActivity.initPage in the order views, data, listeners.
 */
package com.sylarix.sydx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sylarix.sydx.R;
import com.sylarix.sydx.SYApplication;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.net.IHttpCallback;
import com.sylarix.sydx.request.ChangePasswordRequest;
import com.sylarix.sydx.util.PrefsHelper;

/**
 * 密码修改界面类
 */
public class APPPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText accountField;
    private EditText oldPwdInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private Button submitButton;
    PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_oldpwd);

        initPage();
    }

    /**
     * Only the old and new values are sent; onClick has already compared the confirm field with
     * the new one.
     */
    private void submitChange() {
        String oldPwd = oldPwdInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();

        ChangePasswordRequest request = new ChangePasswordRequest(oldPwd, newPwd);
        request.setCallback(new IHttpCallback() {

            @Override
            public void onSuccess(int statusCode, Object data) {
                String result = (String) data;
                // A reply starting with OK means success, and one starting with err: has its
                // message shown from index 4. Anything else, like a request failure, shows the
                // generic failure text. The screen stays open in every case.
                if (result.startsWith("OK")) {
                    showToast("密码修改成功");
                } else if (result.startsWith("err:")) {
                    showToast(result.substring(4));
                } else {
                    showToast("密码修改失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                showToast("密码修改失败");
            }

            @Override
            public void onProxyNotFound(int statusCode, String error) {
            }
        });
        HttpHelper.sendRequest(request);
    }

    @Override
    protected void initViews() {

        accountField = (EditText) findViewById(R.id.act_field);
        oldPwdInput = (EditText) findViewById(R.id.old_pwd_input);
        newPwdInput = (EditText) findViewById(R.id.new_pwd_input);
        confirmPwdInput = (EditText) findViewById(R.id.confirm_pwd_input);
        submitButton = (Button) findViewById(R.id.btn_pwd_change);
    }

    @Override
    protected void initData() {
        // Clearing both focus flags keeps the account field from being edited; the account appears
        // only in its hint.
        accountField.setFocusable(false);
        accountField.setFocusableInTouchMode(false);
        // Reads the account that the login screen saved under key_login_account.
        prefs = new PrefsHelper(SYApplication.getInstance());
        TextView mTitleTxt = (TextView) findViewById(R.id.head_title);
        mTitleTxt.setText(R.string.title_change_pwd);
        accountField.setHint(getResources().getString(R.string.text_account) + "  " + prefs.getString("key_login_account", ""));
    }

    @Override
    protected void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pwd_change:
                // An empty old or new password stops here with a toast. The confirm field is not
                // tested for emptiness, but it must equal the new password, so an empty confirm
                // with a filled new password fails the match.
                if (TextUtils.isEmpty(oldPwdInput.getText().toString()) || TextUtils.isEmpty(newPwdInput.getText().toString())) {
                    Toast.makeText(APPPwdActivity.this, R.string.toast_pwd_empty, Toast.LENGTH_SHORT).show();
                } else {
                    if (newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
                        submitChange();
                    } else {
                        Toast.makeText(APPPwdActivity.this, R.string.toast_pwd_mismatch, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
