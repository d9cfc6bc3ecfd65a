// Stand-in for the payment SDK (billing): every payment answers unpaid (1).
package com.iapppay.sdk.main;

import android.app.Activity;

import com.iapppay.interfaces.authentactor.AccountBean;
import com.iapppay.interfaces.callback.IPayResultCallback;

public class CoolPadPay {

	private static int sResultCode = 1;
	public static String sSignData;
	public static String sOpenId;

	public static void init(Activity activity, int screen, String appId) {
	}

	public static AccountBean buildAccount(Activity activity, String token, String appId, String openId) {
		sOpenId = openId;
		return new AccountBean();
	}

	public static void startPay(Activity activity, String signData, AccountBean account, IPayResultCallback callback) {
		sSignData = signData;
		callback.onPayResult(sResultCode, null, null);
	}
}
