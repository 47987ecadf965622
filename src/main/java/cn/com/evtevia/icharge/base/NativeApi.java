/*
 * Page script calls these methods through the @JavascriptInterface bridge that AppWebView
 * registers. Each void method posts an EventMainInfo carrying a fixed number to the default
 * EventBus, and whichever subscriber handles that number does the work. The three getters return
 * values from Constants.
 */
package cn.com.evtevia.icharge.base;

import android.webkit.JavascriptInterface;

import cn.com.evtevia.icharge.event.EventMainInfo;
import cn.com.evtevia.icharge.globals.Constants;

import org.greenrobot.eventbus.EventBus;

/**
 * H5交互接口
 *
 */
public class NativeApi {
	@JavascriptInterface
	public void scan() {
		// The number is the event's only content, and the ten numbers posted in this class are all
		// different, so subscribers can tell the calls apart.
		EventBus.getDefault().post(new EventMainInfo(1001));
	}

	@JavascriptInterface
	public void avatar() {
		EventBus.getDefault().post(new EventMainInfo(1002));
	}

	@JavascriptInterface
	public void recharge() {
		EventBus.getDefault()
				.post(new EventMainInfo(1003));
	}

	@JavascriptInterface
	public void map() {
		EventBus.getDefault().post(new EventMainInfo(1));
	}

	@JavascriptInterface
	public void collect() {
		EventBus.getDefault().post(
				new EventMainInfo(3));
	}

	@JavascriptInterface
	public void shake() {
		EventBus.getDefault().post(new EventMainInfo(5));
	}

	@JavascriptInterface
	public void getChargeList() {
		EventBus.getDefault().post(
				new EventMainInfo(1005));
	}

	/**
	 * 返回顾客编号
	 */
	@JavascriptInterface
	public String getCustomNo() {
		return Constants.CUSTOM_NO;
	}

	/**
	 * 返回手机设备号
	 */
	@JavascriptInterface
	public String getDeviceID() {
		return Constants.DEVICE_ID;
	}

	/**
	 * 返回手机号
	 */
	@JavascriptInterface
	public String getPhoneNum() {
		return Constants.PHONE_NUMBER;
	}

	/**
	 * 退出登录
	 */
	@JavascriptInterface
	public void logout() {
		EventBus.getDefault().post(new EventMainInfo(1004));
	}

	/**
	 * 退出程序
	 */
	@JavascriptInterface
	public void appExit() {
		EventBus.getDefault().post(new EventMainInfo(2001));
	}

	/**
	 * 进入程序
	 */
	@JavascriptInterface
	public void appEnter() {
		EventBus.getDefault().post(new EventMainInfo(2002));
	}

}
