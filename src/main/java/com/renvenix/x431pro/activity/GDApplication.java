/*
 * Application that stores itself in a static field on create and sets up the image loader with
 * default settings.
 */
package com.renvenix.x431pro.activity;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renvenix.common.config.PreferencesManager;
import com.renvenix.x431.diag.R;

public class GDApplication extends Application {
	/**
	 * Null until onCreate runs, so the static methods must not be called before then.
	 */
	private static GDApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static boolean isDemoVersion() {
		return instance.getResources().getBoolean(R.bool.is_demo_version);
	}

	/** 服务器地址，设置项 server_url */
	public static String getServerUrl() {
		// A stored server_url value wins over the resource default.
		return PreferencesManager.getInstance(instance).getString("server_url", instance.getString(R.string.server_url));
	}
}
