/*
 * Supplies the application hooks that the AK SDK forwards through IApplicationListener; each one
 * only runs the platform Application default for create, base-context attach and configuration
 * change.
 */
package cc.ak.sdk.coolpad.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import cc.ak.sdk.listener.IApplicationListener;

public class CoolpadApplication extends Application implements IApplicationListener {

	@Override
	public void onProxyCreate() {
		super.onCreate();
	}
	
	@Override
	public void onProxyAttachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
	
	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
