/*
 * Wraps one private SharedPreferences file named DKY_DRP behind a lazily created singleton. On
 * first creation it also builds an app directory under FileUtil's root path. Each put method opens
 * an editor, writes one key and calls commit, which writes synchronously. Each get returns the
 * stored value or the given default. getInstance needs Application.getInstance() to already supply
 * a context.
 */
package cn.com.evtevia.icharge.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.evtevia.icharge.application.Application;
import cn.com.evtevia.icharge.tools.FileUtil;

import java.io.File;
import java.util.Set;

public class AppConfig {
	// 测试标志
	public static final boolean DEBUG = true;
	private static AppConfig appConfig;
	private SharedPreferences preferences;
	// 应用程序根路径
	public String APP_PATH_ROOT;

	/**
	 * Private, so instances come only from getInstance; building one also creates the directory
	 * <root>/DKY_DRP and stores that path in APP_PATH_ROOT.
	 */
	private AppConfig() {
		preferences = Application.getInstance().getSharedPreferences(
				"DKY_DRP", Context.MODE_PRIVATE);
		// 初始化路径
		APP_PATH_ROOT = FileUtil.getRootPath().getAbsolutePath()
				+ File.separator + "DKY_DRP";
		FileUtil.initDirectory(APP_PATH_ROOT);
	}

	public static AppConfig getInstance() {
		if (null == appConfig) {
			appConfig = new AppConfig();
		}
		return appConfig;
	}

	public void putInt(String key, int value) {
		// commit blocks until the write finishes and returns a success flag, which is not read
		// here.
		preferences.edit().putInt(key, value).commit();
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public long getLong(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}

	public void putFloat(String key, float value) {
		preferences.edit().putFloat(key, value).commit();
	}

	public float getFloat(String key, float defaultValue) {
		return preferences.getFloat(key, defaultValue);
	}

	public void putStringSet(String key, Set<String> value) {
		preferences.edit().putStringSet(key, value).commit();
	}

	/**
	 * The set comes straight from SharedPreferences, and Android requires that callers not modify
	 * it; copy it before changing it.
	 */
	public Set<String> getStringSet(String key, Set<String> defaultValue) {
		return preferences.getStringSet(key, defaultValue);
	}

}
