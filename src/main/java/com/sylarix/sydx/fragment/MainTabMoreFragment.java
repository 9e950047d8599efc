/*
 * More tab: a logout entry, a change-password entry and a user-info entry each open one activity
 * when clicked. rootView is inflated in onCreateView before init() so that findViews can find the
 * entries in it.
 */
package com.sylarix.sydx.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylarix.sydx.R;
import com.sylarix.sydx.SYApplication;
import com.sylarix.sydx.activity.APPLoginActivity;
import com.sylarix.sydx.activity.APPPwdActivity;
import com.sylarix.sydx.activity.APPUserInfoActivity;

/**
 * @package package name：com.sylarix.sydx.fragment
 * @description description：更多
 */
@SuppressLint("InflateParams")
public class MainTabMoreFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;

	// 用户退出登录
	private LinearLayout logoutLayout;
	// 修改密码
	private LinearLayout pwdLayout;
	// 用户信息
	private LinearLayout userInfoLayout;
	private LinearLayout menuLayout;

	@Override
	protected void findViews() {
		logoutLayout = (LinearLayout) rootView.findViewById(R.id.logout_layout);
		userInfoLayout = (LinearLayout) rootView.findViewById(R.id.user_info_layout);
		menuLayout = (LinearLayout) rootView.findViewById(R.id.menu_layout);
		pwdLayout = (LinearLayout) rootView.findViewById(R.id.pwd_layout);

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindListeners() {
		logoutLayout.setOnClickListener(this);
		pwdLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other view id matches no case and does nothing.
		switch (v.getId()) {
		// 退出登录
		case R.id.logout_layout:
			// The login screen is opened with key_logout_tag set to 1, and SYApplication.logout()
			// is called right after in the same click.
			Bundle parameter = new Bundle();
			parameter.putInt("key_logout_tag", 1);
			openActivity(APPLoginActivity.class, parameter);
			SYApplication.logout();
			break;
		// 修改密码
		case R.id.pwd_layout:
			openActivity(APPPwdActivity.class, null);
			break;
		// 用户个人信息
		case R.id.user_info_layout:
			openActivity(APPUserInfoActivity.class, null);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, which the class-level SuppressLint covers; the inflater
		// argument is not used.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.maintabmore, null);
		init();
		return rootView;
	}

}
