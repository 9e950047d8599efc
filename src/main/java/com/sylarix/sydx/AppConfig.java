package com.sylarix.sydx;

import com.sylarix.sydx.bean.UserBean;

import org.apache.http.cookie.Cookie;

/**应用配置类**/

public class AppConfig {

	/** 存放app数据的目录 */
	public static String appDataDir = "Android/data/com.sino.sydx/";
	/** 图片所在目录 */
	public static String imageDir = appDataDir + "image";

	public static String uploadedDir = appDataDir + "uploaded";
	/** apk存放目录 */
	public static String apkDir = appDataDir + "apk";
	public static String downloadDir = appDataDir + "download";

	/** 当前用户信息 */
	public static UserBean currentUser = null;
	/**
	 * These fields are reset by logout, so their values here are only the starting values.
	 */
	public static String currentAccount = "account";
	public static String currentUserId = "userid";
	public static String currentUserName = "username";

	/** 用户session **/
	public static Cookie sessionCookie = null;

	public static Cookie webCookie = null;

	/** 登陆状态 */
	public static boolean loggedIn = false;

	/**
	 * Global touch coordinates written and read by other classes.
	 */
	public static float lastTouchX = 0;
	public static float lastTouchY = 0;

	/** 服务器地址 */
	public static String serverUrlPrimary = "http://192.168.8.133:8080/";

	/** 服务器地址 */
	public static String serverUrlSecondary = "http://192.168.200.202/t9/";
	/** 服务器地址 */
	public static String serverUrlTertiary = "http://10.168.152.76/t9/";

	/**
	 * One of several server addresses; the one in use is chosen elsewhere.
	 */
	public static String serverUrlRemote = "http://203.0.113.10:8011/";

	/** webview缓存目录 */
	public static String webViewCacheDir = "webviewcache";

}
