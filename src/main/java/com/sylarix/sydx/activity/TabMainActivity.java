/*
 * Runs the app's main screen. Four radio buttons act as tabs: checking one sets the action bar
 * title and swaps that tab's fragment into a single container, using a pager adapter without a
 * ViewPager. shownFragment holds the fragment currently attached. Two action bar entries open the
 * course list and message list screens. On creation the screen posts the stored account and
 * password to a login endpoint and schedules PollingService through AlarmHelper; onDestroy cancels
 * that same schedule.
 */
package com.sylarix.sydx.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sylarix.sydx.AppConfig;
import com.sylarix.sydx.R;
import com.sylarix.sydx.services.PollingService;
import com.sylarix.sydx.util.AlarmHelper;
import com.sylarix.sydx.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class TabMainActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener,
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private RadioGroup tabGroup;
	public RadioButton firstRadio;
	private RadioButton secondRadio;
	private RadioButton thirdRadio;
	private RadioButton fourthRadio;
	private ViewGroup fragmentContainer;
	// 当前显示的页签Fragment
	private Fragment shownFragment;

	/**
	 * Built when the activity object is constructed; onCheckedChanged drives it directly and
	 * passes fragmentContainer as the parent each time.
	 */
	private FragmentPagerAdapter pagerAdapter = new TabMainPagerAdapter(this,
			getSupportFragmentManager());

	private RequestCallBack loginCallback = new TabMainLoginCallback(this);

	public TextView titleText;
	private TextView courseEntry;
	private TextView messageEntry;

	/**
	 * Set only in initData; sendLoginRequest reads the saved login through it, so it must be set
	 * before that request is sent.
	 */
	private PrefsHelper prefs;

	HttpUtils httpUtils;

	/**
	 * Reads the status field of a JSON reply. Text that is not valid JSON leaves the default NO in
	 * place. Valid JSON without a status key yields an empty string, since optString returns empty
	 * for a missing key.
	 */
	final String parseStatus(String pageInfo) {
		String status = "NO";
		try {
			JSONObject Json = new JSONObject(pageInfo);
			status = Json.optString("status");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;

	}

	/**
	 * Posts USERNAME and PASSWORD from preferences, each empty if never saved, to the same login
	 * path. The host is serverUrlSecondary when AppConfig.loggedIn is true and serverUrlTertiary
	 * otherwise. Each call replaces httpUtils with a fresh HttpUtils, and loginCallback handles
	 * the reply.
	 */
	private void sendLoginRequest() {

		RequestParams params = new RequestParams();
		params.addBodyParameter("USERNAME",
				prefs.getString("key_login_account", ""));
		params.addBodyParameter("PASSWORD",
				prefs.getString("key_login_password", ""));

		httpUtils = new HttpUtils();
		if (AppConfig.loggedIn) {

			httpUtils.send(HttpMethod.POST, AppConfig.serverUrlSecondary
					+ "t9/mobile/act/T9PdaLogin/login.act", params,
					loginCallback);
		} else {
			httpUtils.send(HttpMethod.POST, AppConfig.serverUrlTertiary
					+ "t9/mobile/act/T9PdaLogin/login.act", params,
					loginCallback);

		}

	}

	@Override
	protected void initViews() {
		fragmentContainer = (ViewGroup) findViewById(R.id.tabmain_fragment);
		tabGroup = (RadioGroup) findViewById(R.id.tabmain_group);
		firstRadio = (RadioButton) findViewById(R.id.tabmain_first);
		secondRadio = (RadioButton) findViewById(R.id.tabmain_second);
		thirdRadio = (RadioButton) findViewById(R.id.tabmain_third);
		fourthRadio = (RadioButton) findViewById(R.id.tabmain_fourth);
		titleText = (TextView) findViewById(R.id.action_bar_title);

		courseEntry = (TextView) findViewById(R.id.action_bar_course_entry);
		messageEntry = (TextView) findViewById(R.id.action_bar_message_entry);

	}

	@Override
	protected void initData() {
		prefs = new PrefsHelper(this);
	}

	@Override
	protected void bindListeners() {
		tabGroup.setOnCheckedChangeListener(this);

		// The per-button listeners must be registered before the default check below, so that
		// check runs onCheckedChanged and shows the first tab's title and fragment at startup.
		firstRadio.setOnCheckedChangeListener(this);
		secondRadio.setOnCheckedChangeListener(this);
		thirdRadio.setOnCheckedChangeListener(this);
		fourthRadio.setOnCheckedChangeListener(this);

		/** 默认选中 */
		firstRadio.setChecked(true);

		courseEntry.setOnClickListener(this);
		messageEntry.setOnClickListener(this);

	}

	/**
	 * Back never closes the screen directly; it asks for confirmation, and the yes and no
	 * listeners decide what happens next.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setTitle("")
				.setMessage(getString(R.string.promt_exit))
				.setPositiveButton(R.string.yes,
						new TabMainExitListener(this))
				.setNegativeButton(R.string.no,
						new TabMainCancelListener(this)).create().show();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A tab switch fires this once for the button losing its check and once for the one
		// gaining it; only the latter is handled.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.tabmain_first:
				titleText.setText(R.string.title_task);
				break;
			case R.id.tabmain_second:
				titleText.setText(R.string.title_workflow);
				break;
			case R.id.tabmain_third:
				titleText.setText(R.string.title_schedule);
				break;
			case R.id.tabmain_fourth:
				titleText.setText(R.string.title_reception);
				break;
			default:
				break;
			}

			// The pager adapter is driven by hand, without a ViewPager. finishUpdate commits the
			// adapter's pending fragment transaction, so the chosen fragment is attached to the
			// container and the previous tab's one detached.
			Fragment fragment = (Fragment) pagerAdapter.instantiateItem(
					fragmentContainer, buttonView.getId());
			// Reselecting the tab already shown returns the same fragment, so nothing is
			// destroyed.
			if (shownFragment != null && shownFragment != fragment) {
				pagerAdapter.destroyItem(fragmentContainer, 0, shownFragment);
			}
			shownFragment = fragment;
			pagerAdapter.setPrimaryItem(fragmentContainer, 0, fragment);
			pagerAdapter.finishUpdate(fragmentContainer);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bar_course_entry:
			openActivity(CourseListActivity.class, null);
			break;
		case R.id.action_bar_message_entry:
			openActivity(MessageListActivity.class, null);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_main_page);
		initPage();
		sendLoginRequest();

		// The repeating schedule started here with the value 30 and the cancel in onDestroy use
		// the same service class and action string, and the two must stay in step.
		AlarmHelper.startRepeatingService(TabMainActivity.this, 30,
				PollingService.class,
				"com.sylarix.sydx.services.PollingService");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AlarmHelper.cancelService(TabMainActivity.this, PollingService.class,
				"com.sylarix.sydx.services.PollingService");
	}

}
