/*
 * Application entry point whose onCreate sets up shared process state: the push agent and its
 * registration, crash handling, app directories, the image loader, cookie storage and a device id.
 * Static fields expose the instance, the device id and the push token to other classes. logout
 * clears login state in AppConfig and finishes every tracked activity. Push registration runs on a
 * RegisterThread through registerPush, and registerRetryCount limits the retries made by
 * RetryRegisterCallback. handler and registerRetryTask are what RegisterFallbackCallback uses to
 * cancel a pending registration.
 */
package com.sylarix.sydx;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.SlowNetworkImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sylarix.sydx.net.HttpHelper;
import com.sylarix.sydx.util.CrashHandler;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SYApplication extends Application {

	public static SYApplication instance = null;
	private static SharedPreferences preferences;

	public static String deviceId;// 设备ID
	/**
	 * Raw list of open activities; logout casts it to List<Activity> and finishes each non-null
	 * entry, so only Activity objects belong in it.
	 */
	public List activities;
	/**
	 * Built while the application object is constructed on the main thread, so it posts to the
	 * main Looper.
	 */
	Handler handler = new Handler();
	PushAgent pushAgent;// 推送服务
	static String pushToken;// 推送token
	Runnable registerRetryTask = new RegisterRunnable(this);
	int registerRetryCount = 0;

	public static SYApplication getInstance() {
		return instance;
	}

	public static void logout() {
		// 清除cookies
		HttpHelper.clearCookies();
		// Empty strings for two fields but null for the user name, so readers must handle both.
		AppConfig.currentAccount = "";
		AppConfig.currentUserId = "";
		AppConfig.currentUserName = null;
		// Finished activities stay in the list, and this loop needs instance, which is set only in
		// onCreate.
		for (Activity activity : (List<Activity>) getInstance().activities) {
			if (activity != null) {
				activity.finish();
			}
		}
	}

	/**
	 * Each call registers again with a new RetryRegisterCallback; it needs pushAgent, which
	 * onCreate assigns before it starts RegisterThread.
	 */
	final void registerPush() {
		pushAgent.register(new RetryRegisterCallback(this));
	}

	public String getPushToken() {
		return pushToken;
	}

	private DisplayImageOptions displayImageOptions;

	public DisplayImageOptions getDisplayImageOptions() {
		return displayImageOptions;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		activities = new ArrayList<Activity>();

		// 初始化友盟推送服务
		pushAgent = PushAgent.getInstance(this);
		// 添加异常处理
		CrashHandler catchHandler = CrashHandler.getInstance();
		// 注册crashHandler
		catchHandler.init(getApplicationContext());

		// 开辟新线程进行注册
		new RegisterThread(this).start();

		pushAgent.setDisplayNotificationNumber(0);
		pushAgent.setDebugMode(true);

		// 点击推送弹出界面
		AppNotificationClickHandler clickHandler = new AppNotificationClickHandler(
				this);
		pushAgent.setNotificationClickHandler(clickHandler);

		// 缓存目录
		StorageUtils.getOwnCacheDirectory(this, AppConfig.appDataDir);
		// getOwnCacheDirectory creates each directory if needed; only the image directory's File
		// is kept, as the root of the disc cache.
		StorageUtils.getOwnCacheDirectory(this, AppConfig.apkDir);
		StorageUtils.getOwnCacheDirectory(this,
				AppConfig.uploadedDir);
		StorageUtils.getOwnCacheDirectory(this,
				AppConfig.downloadDir);
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), AppConfig.imageDir);

		// 初始化图片加载器
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

		// One eighth of the maximum heap goes to the in-memory bitmap cache; with a 64 MB heap
		// that is 67,108,864 / 8 = 8,388,608 bytes. API 9 and later get LruMemoryCache and earlier
		// versions get LRULimitedMemoryCache, both with that limit.
		MemoryCacheAware<String, Bitmap> cache = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			cache = new LruMemoryCache(memoryCacheSize);
		} else {
			cache = new LRULimitedMemoryCache(memoryCacheSize);
		}
		// Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2), and only one size of each
		// image is kept in memory. The disc cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes
		// with MD5 file names, and LIFO order loads the most recently requested images first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCache(cache)
				.denyCacheImageMultipleSizesInMemory()
				.discCache(
						new TotalSizeLimitedDiscCache(cacheDir,
								new Md5FileNameGenerator(), 10 * 1024 * 1024))// 10M
				.imageDownloader(
						new SlowNetworkImageDownloader(new BaseImageDownloader(
								this)))
				.tasksProcessingOrder(QueueProcessingType.LIFO).enableLogging()
				.build();

		// 初始化单例
		ImageLoader.getInstance().init(config);

		// 图片加载默认配置项
		displayImageOptions = new DisplayImageOptions.Builder()
				.displayer(new SimpleBitmapDisplayer())
				.showStubImage(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo).cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

		// 初始化cookie存储
		HttpHelper.initCookieStore(getApplicationContext());

		// 获得imei或者是生成的UUID
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// When the telephony device id is empty, the id stored under the "IMEI" key is used. If
		// none is stored, a random UUID is saved there with commit, so later launches reuse the
		// same id.
		deviceId = tm.getDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			deviceId = sharedPreferences.getString("IMEI", null);
			if (deviceId == null) {
				deviceId = UUID.randomUUID().toString();
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("IMEI", deviceId);
				editor.commit();
			}
		}
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
	}
}
