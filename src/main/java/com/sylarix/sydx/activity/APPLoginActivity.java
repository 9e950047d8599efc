/*
 * Drives the login screen. Preferences fill in the account, and also the password when the
 * remember box was saved as checked. A login click sends the credentials through HttpHelper with a
 * loading dialog shown. On a reply without an error prefix it stores the user in AppConfig and
 * preferences, posts the device-token task, opens the main tab screen and finishes. The same click
 * also sends sendLoginRequest() through xUtils, whose reply goes to a Handler that only checks its
 * status field. Unless the intent carries key_logout_tag equal to 1, a background thread posts
 * back to uiHandler to hide the startup logo.
 */
package com.sylarix.sydx.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sylarix.sydx.AppConfig;
import com.sylarix.sydx.R;
import com.sylarix.sydx.SYApplication;
import com.sylarix.sydx.bean.UserBean;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.net.IHttpCallback;
import com.sylarix.sydx.request.LoginRequest;
import com.sylarix.sydx.request.SaveDeviceTokenRequest;
import com.sylarix.sydx.util.PrefsHelper;
import com.umeng.message.PushAgent;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面类
 */
public class APPLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Main-thread handler that runs hideLogoTask and startupTask on the UI thread.
     */
    Handler uiHandler = new Handler();
    private Button loginButton;
    EditText accountInput;
    private EditText passwordInput;
    CheckBox rememberCheckBox;
    private TextView changePwdLink;
    PrefsHelper prefs;
    UserBean currentUser;
    HttpUtils httpClient;
    ImageView logoView;
    PushAgent pushAgent;
    // 等待推送token后上传
    Runnable startupTask = new DeviceTokenUploadRunnable(this);

    // 隐藏启动时显示的 logo
    Runnable hideLogoTask = new Runnable() {

        @Override
        public void run() {
            logoView.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes this activity from the application's activity list right after
        // BaseActivity.onCreate added it, so the login screen is kept out of that list.
        SYApplication.getInstance().activities.remove(this);
        setContentView(R.layout.activity_login);
        // initPage must run before the check below because logoView is only assigned in initViews.
        initPage();
        // A return from logout (extra key_logout_tag == 1) hides the logo at once and skips
        // checkVersion. Any other start, including one with no extras, goes through checkVersion.
        if (getIntent() != null && getIntent().getExtras() != null && 1 == getIntent().getExtras().getInt("key_logout_tag")) {
            logoView.setVisibility(View.GONE);
        } else {
            checkVersion();
        }
        pushAgent = PushAgent.getInstance(this);
    }

    /**
     * 往接口发出登录请求
     */
    private void sendLoginRequest() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("USERNAME", accountInput.getText().toString());
        params.addBodyParameter("PASSWORD", passwordInput.getText().toString());
        // A new HttpUtils is created for each request and kept in httpClient.
        httpClient = new HttpUtils();
        // When AppConfig.loggedIn is true, the credentials go as POST body parameters to the login
        // action under serverUrlSecondary. Either branch reports to loginCallback.
        if (AppConfig.loggedIn) {
            httpClient.send(HttpMethod.POST, AppConfig.serverUrlSecondary + "t9/mobile/act/T9PdaLogin/login.act", params, loginCallback);
        } else {
            httpClient.send(HttpMethod.GET, "", params, loginCallback);
        }
    }

    /**
     * On failure only the loading dialog is closed. On success the raw response body is forwarded
     * to handler, so the status check runs inside the Handler.
     */
    private RequestCallBack<String> loginCallback = new RequestCallBack<String>() {

        @Override
        public void onFailure(HttpException error, String msg) {
            hideLoading();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The body string travels in the message's obj and is cast back to String in
            // dispatchMessage.
            Message msg = handler.obtainMessage();
            msg.obj = responseInfo.result;
            handler.sendMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        // Overriding dispatchMessage instead of handleMessage means every message sent here is
        // treated as a login response, whatever its what value.
        @Override
        public void dispatchMessage(Message msg) {
            String content = (String) msg.obj;
            String status = parseStatus(content);
            hideLoading();
            // Any status other than exactly YES shows the server-error toast. That includes the NO
            // default from a parse failure and the empty string from a missing field. YES does
            // nothing further.
            if (!"YES".equals(status)) {
                Toast.makeText(APPLoginActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Returns the status field of a JSON object body. optString gives an empty string when the
     * field is absent, and malformed JSON keeps the NO default. Example: {"status":"YES"} returns
     * YES, and plain text returns NO.
     */
    final String parseStatus(String content) {
        String status = "NO";
        try {
            JSONObject jsn = new JSONObject(content);
            status = jsn.optString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Sends the user id and push device token to the server. All three callback methods are empty,
     * so the outcome is not acted on.
     */
    final void saveDeviceToken(String userId, String deviceToken) {

        SaveDeviceTokenRequest request = new SaveDeviceTokenRequest(userId, deviceToken);
        request.setCallback(new IHttpCallback() {

            @Override
            public void onProxyNotFound(int statusCode, String error) {
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }

            @Override
            public void onSuccess(int statusCode, Object data) {
            }
        });
        HttpHelper.sendRequest(request);
    }

    /**
     * Shows the loading dialog, then sends a LoginRequest. Each of the three outcomes closes the
     * dialog.
     */
    private void login(final String userId, final String pwd) {
        showLoading();
        final LoginRequest request = new LoginRequest(userId, pwd);
        request.setCallback(new IHttpCallback() {

            @Override
            public void onSuccess(int statusCode, Object data) {
                hideLoading();
                String result = (String) data;
                // A reply starting with err: is shown with its four-character prefix cut off, so
                // err:bad password shows bad password. Any other reply counts as success, and the
                // parsed user is taken from request.user.
                if (result.startsWith("err:")) {
                    Toast.makeText(APPLoginActivity.this, result.substring(4), Toast.LENGTH_SHORT).show();
                } else {
                    onLoginSuccess(userId, pwd, request.user);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                hideLoading();
            }

            @Override
            public void onProxyNotFound(int statusCode, String error) {
                hideLoading();
            }
        });
        HttpHelper.sendRequest(request);
    }

    /**
     * 登录成功：保存用户和登录信息，上传推送token，进入主界面
     */
    private void onLoginSuccess(String account, String pwd, UserBean loginUser) {
        currentUser = loginUser;
        AppConfig.currentUser = loginUser;
        // These global AppConfig fields are what later screens read. APPUserInfoActivity, for
        // example, fills its form from AppConfig.currentUser.
        AppConfig.currentUserId = loginUser.user_id;
        AppConfig.currentAccount = account;
        AppConfig.currentUserName = loginUser.user_name;
        // Picks the JSESSIONID cookie from the shared HttpHelper store. If several match the last
        // one wins, and if none match the earlier AppConfig.sessionCookie stays.
        for (Cookie cookie : HttpHelper.getCookieStore().getCookies()) {
            if ("JSESSIONID".equalsIgnoreCase(cookie.getName())) {
                AppConfig.sessionCookie = cookie;
            }
        }
        // The password is kept even when not remembered: the main screen logs into the OA with it.
        prefs.putString("key_login_account", account);
        prefs.putString("key_login_password", pwd);
        // Stores 1 when remember is checked, else 0. initData refills the password only when this
        // value is 1.
        prefs.putInt("key_login_saved", rememberCheckBox.isChecked() ? 1 : 0);
        // Posting instead of calling directly runs startupTask on the UI thread after this method
        // has returned.
        uiHandler.post(startupTask);
        openActivity(TabMainActivity.class, null);
        // Finishing removes the login screen from the back stack, so back from the main screen
        // does not return here.
        finish();
    }

    private void checkVersion() {
        // The thread only posts hideLogoTask, because logoView may be touched only on the main
        // thread.
        new Thread() {

            @Override
            public void run() {
                uiHandler.post(hideLogoTask);
            }
        }.start();
    }

    @Override
    protected void initViews() {
        logoView = (ImageView) findViewById(R.id.logo_view);

        loginButton = (Button) findViewById(R.id.login_btn);
        rememberCheckBox = (CheckBox) findViewById(R.id.remember_pwd_check);

        accountInput = (EditText) findViewById(R.id.user_name_input);
        passwordInput = (EditText) findViewById(R.id.password_input);

        changePwdLink = (TextView) findViewById(R.id.change_pwd_link);
    }

    @Override
    protected void initData() {
        prefs = new PrefsHelper(this);
        // The saved account is restored on every start, or an empty string if none was saved.
        accountInput.setText(prefs.getString("key_login_account", ""));
        int isSavePwd = prefs.getInt("key_login_saved", 0);
        if (1 == isSavePwd) {
            rememberCheckBox.setChecked(true);
            passwordInput.setText(prefs.getString("key_login_password", ""));
        }
    }

    @Override
    protected void bindListeners() {
        loginButton.setOnClickListener(this);
        changePwdLink.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // BaseActivity's fragment-aware back handling runs first, then SYApplication.logout.
        super.onBackPressed();
        SYApplication.logout();
    }

    /**
     * 登录界面中各种按钮响应事件类
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Resets the is_first_type_tag preference to 0 on each login attempt.
                prefs.putInt("is_first_type_tag", 0);
                String userName = accountInput.getText().toString();
                String password = passwordInput.getText().toString();
                // Both requests read the same field values. Only login() leads to the main screen,
                // while sendLoginRequest() only reports a non-YES status.
                login(userName, password);
                sendLoginRequest();
                break;
            case R.id.change_pwd_link:
                openActivity(APPPwdActivity.class, null);
                break;

            default:
                break;
        }
    }
}
