/*
 * Application that hands its attach, create and configuration-change hooks to one
 * IApplicationListener, each after the framework's own super call.
 */
package cc.ak.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import cc.ak.sdk.coolpad.plugin.CoolpadApplication;
import cc.ak.sdk.listener.IApplicationListener;

public class AkApplication extends Application {

	/**
	 * Built during field initialization, before attachBaseContext runs, so the first forwarded
	 * hook never meets a null listener.
	 */
	final IApplicationListener mListener = new CoolpadApplication();

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		mListener.onProxyAttachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mListener.onProxyCreate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mListener.onProxyConfigurationChanged(newConfig);
	}
}
