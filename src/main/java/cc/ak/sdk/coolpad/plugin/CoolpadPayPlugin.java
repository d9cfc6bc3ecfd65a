/*
 * Payment entry for the AK plugin system that hands every pay request to the shared CoolpadSDK
 * instance, which fetches an order id and then starts the payment.
 */
package cc.ak.sdk.coolpad.plugin;

import android.app.Activity;

import cc.ak.sdk.bean.AkPayParam;
import cc.ak.sdk.coolpad.CoolpadSDK;
import cc.ak.sdk.plugin.IPayPlugin;

public class CoolpadPayPlugin implements IPayPlugin {

	private Activity mActivity;

	public CoolpadPayPlugin(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public void pay(AkPayParam param) {
		CoolpadSDK.getInstance().pay(param);
	}
}
