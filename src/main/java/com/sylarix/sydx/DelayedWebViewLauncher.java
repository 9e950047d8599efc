/*
 * Runnable posted by AppNotificationClickHandler to open SimpleWebView later through that
 * handler's application, with the pushed URL under the "url" extra, the same key the immediate
 * path uses.
 */
package com.sylarix.sydx;

import android.content.Intent;
import android.os.Bundle;

import com.sylarix.sydx.activity.SimpleWebView;

/**消息推送启动延迟类**/

class DelayedWebViewLauncher implements Runnable {

	final AppNotificationClickHandler clickHandler;
	
	private final String url;

	DelayedWebViewLauncher(AppNotificationClickHandler clickHandler,
			String url) {
		this.clickHandler = clickHandler;
		this.url = url;
	}

	@Override
	public void run() {
		// 启动到webView
		Intent intent = new Intent(clickHandler.application, SimpleWebView.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		intent.putExtras(bundle);
		// 从非Activity的Context启动需要此标志
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		clickHandler.application.startActivity(intent);
	}

}
