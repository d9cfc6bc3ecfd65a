/*
 * Process-wide SDK facade for the game: init stores the activity and result callback and builds
 * fresh user and pay plugins for that activity, and the game calls then only delegate to those
 * plugins or to the activity listener. init must come first, since login, logout, createRole,
 * enterGame and pay would otherwise hit null plugins; calling init again replaces both plugins.
 */
package cc.ak.sdk;

import android.app.Activity;

import cc.ak.sdk.bean.*;
import cc.ak.sdk.coolpad.plugin.*;
import cc.ak.sdk.listener.IResultCallback;
import cc.ak.sdk.listener.adapter.ActivityAdapter;
import cc.ak.sdk.plugin.*;

public class AkSDK {

	private static AkSDK instance = null;
	private Activity mActivity;
	private IResultCallback mResultCallback;
	private ActivityAdapter mActivityListener = new ActivityAdapter();
	private IUserPlugin mUserPlugin;
	private IPayPlugin mPayPlugin;

	/**
	 * Lazily created on first call, without synchronization.
	 */
	public static AkSDK getInstance() {
		if(instance == null) {
			instance = new AkSDK();
		}
		return instance;
	}

	public void init(Activity activity, IResultCallback callback) {
		mActivity = activity;
		mResultCallback = callback;
		mUserPlugin = new CoolpadUserPlugin(activity);
		mPayPlugin = new CoolpadPayPlugin(activity);
	}

	public Activity getActivity() {
		return mActivity;
	}

	public IResultCallback getResultCallback() {
		return mResultCallback;
	}

	/**
	 * Pause and resume go to the listener set last; until then the default adapter ignores them.
	 */
	public void setActivityListener(ActivityAdapter listener) {
		mActivityListener = listener;
	}

	public void login() {
		mUserPlugin.login();
	}

	public void logout() {
		mUserPlugin.logout();
	}

	public void createRole(AkRoleParam param) {
		mUserPlugin.createRole(param);
	}

	public void enterGame(AkRoleParam param) {
		mUserPlugin.enterGame(param);
	}

	public void pay(AkPayParam param) {
		mPayPlugin.pay(param);
	}

	public void onPause() {
		mActivityListener.onPause();
	}

	public void onResume() {
		mActivityListener.onResume();
	}
}
