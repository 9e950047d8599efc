/*
 * An abstract Parcelable holding the settings an MQTT client needs: the server host and port,
 * logging switches, client ID, optional user name and password, and the topics to subscribe to
 * with a QoS for each. Subclasses supply every value, and the Parcel constructor reads nothing, so
 * each subclass restores its own fields.
 */
package com.app.sdk.net.mqtt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MQTT服务器相关的参数配置
 */
public abstract class MQTTParas implements Parcelable {

	public MQTTParas(Parcel in) {
	}

	/**
	 * 返回mqtt服务器的主机地址
     */
	public abstract String getHostIP();

	/**
	 * 返回mqtt服务器的端口号
     */
	public abstract int getPortNumber();

	/**
	 * 返回是否要保存mqtt相关的日志
     */
	public abstract boolean shouldSaveLog();

	/**
	 * 返回是否要输出mqtt相关的日志
     */
	public abstract boolean shouldOutputLog();

	/**
	 * 返回客户端ID
     */
	public abstract String getClientId();

	/**
	 * 返回是否需要认证
     */
	public abstract boolean isRequireAuthenticate();

	/**
	 * 返回用户名
     */
	public abstract String getUserName();

	/**
	 * 返回密码
     */
	public abstract String getPassword();

	/**
	 * 返回要订阅的主题名列表
     */
	public abstract String[] getTopics();

	/**
	 * 返回订阅的QOS列表
     */
	public abstract int[] getTopicsQOS();
}
