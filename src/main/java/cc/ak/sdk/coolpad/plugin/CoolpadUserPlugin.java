/*
 * User entry for the AK plugin system. Constructing it starts CoolpadSDK.init, so it must be built
 * before login or logout are used, and every call after that is delegated to the same shared
 * instance.
 */
package cc.ak.sdk.coolpad.plugin;

import android.app.Activity;

import cc.ak.sdk.bean.AkRoleParam;
import cc.ak.sdk.coolpad.CoolpadSDK;
import cc.ak.sdk.plugin.IUserPlugin;

public class CoolpadUserPlugin implements IUserPlugin {
	
	private Activity mActivity;

	public CoolpadUserPlugin(Activity activity) {
		this.mActivity = activity;
		CoolpadSDK.getInstance().init();
	}
	
	@Override
	public void login() {
		CoolpadSDK.getInstance().login();
	}

	@Override
	public void logout() {
		CoolpadSDK.getInstance().logout();
	}

	@Override
	public void createRole(AkRoleParam param) {
		CoolpadSDK.getInstance().createRole(param);
	}

	@Override
	public void enterGame(AkRoleParam param) {
		CoolpadSDK.getInstance().enterGame(param);
	}
}
