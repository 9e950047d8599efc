/*
 * Handles notification clicks from the push SDK; each override first runs the base behaviour and
 * then logs the message's custom payload. launchApp checks whether any running task belongs to
 * this package and then opens SimpleWebView with the message URL. If the app was running it opens
 * at once; if not, the launcher activity starts first and DelayedWebViewLauncher opens the web
 * view 4 seconds later.
 */
package com.sylarix.sydx;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.sylarix.sydx.activity.SimpleWebView;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;

/**
 * 点击推送跳转事件
 */
class AppNotificationClickHandler extends UmengNotificationClickHandler {

	final SYApplication application;

	AppNotificationClickHandler(SYApplication application) {
		this.application = application;
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		super.dealWithCustomAction(context, msg);
		Log.e("sydx_push", "---dealWithCustomAction---" + msg.custom);
	}

	@Override
	public void launchApp(Context context, UMessage msg) {
		super.launchApp(context, msg);
		Log.e("sydx_push", "---launchApp---" + msg.custom);

		// 判断应用程序是否在运行中
		boolean runningFlag = false;

		// 获取到系统的activity manager
		ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		// 获取在运行中的task
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
		// A task counts as this app's when either its top or its base activity comes from this
		// package, and only the first 100 running tasks are checked.
		if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
			for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
				if (taskInfo.topActivity.getPackageName().equals(application.getPackageName())
						|| taskInfo.baseActivity.getPackageName()
								.equals(application.getPackageName())) {
					runningFlag = true;
					break;
				}
			}
		}
		String url = msg.url;
		if (!runningFlag) {
			// 在启动的时候，获取到 getLaunchIntentForPackage 的 intent
			Intent intent = application.getPackageManager()
					.getLaunchIntentForPackage(application.getPackageName());
			application.startActivity(intent);
			// The 4000 ms delay gives the launcher activity time to start before the web view
			// opens; new Handler() binds to the calling thread's Looper, so this thread must have
			// one.
			new Handler().postDelayed(new DelayedWebViewLauncher(this, url), 4000);

		} else {
			// 启动到webView
			Intent intent = new Intent(application, SimpleWebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			intent.putExtras(bundle);
			// 从非Activity的Context启动需要此标志
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			application.startActivity(intent);

		}
	}

	@Override
	public void openActivity(Context context, UMessage msg) {
		super.openActivity(context, msg);
		Log.e("sydx_push", "---openActivity---" + msg.custom);
	}

	@Override
	public void openUrl(Context context, UMessage msg) {
		super.openUrl(context, msg);
		Log.e("sydx_push", "---openUrl---" + msg.custom);
	}

}
