/*
 * Backend requests of the SDK: each public method builds an act query with a success and a failure
 * code for get. get adds the configured ids, fetches the URL on a new thread, then on the UI
 * thread passes the reply's data to the SuccessCallback or, on failure, reports the failure code
 * through AkSDK's result callback.
 */
package cc.ak.sdk.util;

import android.app.Activity;
import android.util.Log;

import cc.ak.sdk.AkSDK;
import cc.ak.sdk.AkSDKConfig;
import cc.ak.sdk.bean.AkPayParam;

import java.io.InputStream;
import java.net.*;

import org.json.JSONObject;

public class HttpUtil {

	public interface SuccessCallback {
		void onSuccess(JSONObject data) throws Exception;
	}

	public static void init(Activity activity, SuccessCallback callback) {
		get(activity, "init", 0, 0, callback);
	}

	public static void login(Activity activity, String code, SuccessCallback callback) {
		get(activity, "login&code=" + encode(code), 1, 2, callback);
	}

	public static void reLogin(Activity activity, String code, SuccessCallback callback) {
		get(activity, "relogin&code=" + encode(code), 5, 6, callback);
	}

	public static void pay(Activity activity, String uid, AkPayParam param, SuccessCallback callback) {
		get(activity, "pay&uid=" + encode(uid) + "&productid=" + encode(param.getProductId()) + "&price="
				+ param.getPrice() + "&extension=" + encode(param.getExtension()), 0, 11, callback);
	}

	private static String encode(String value) {
		return value == null ? "" : URLEncoder.encode(value);
	}

	private static void get(Activity activity, String act, int okCode, int failCode, SuccessCallback callback) {
		String url = AkSDKConfig.AK_URL + "sdkframe.php?act=" + act + "&type=" + AkSDKConfig.AK_CTYPE
				+ "&gid=" + AkSDKConfig.AK_GID + "&cid=" + AkSDKConfig.AK_CID;
		new Thread(() -> {
			// Any connection or read error leaves reply null, which toJSON turns into an empty
			// object, so it ends below as a failure.
			String reply = null;
			try (InputStream in = new URL(url).openStream()) {
				reply = new String(in.readAllBytes(), "UTF-8");
			} catch (Exception e) {
			}
			JSONObject json = StringUtil.toJSON(reply);
			activity.runOnUiThread(() -> {
				JSONObject data = json.optJSONObject("data");
				int code = okCode;
				try {
					// A missing code reads as -1 and fails; an exception from onSuccess also takes
					// the failure path, with its message as data.
					if (json.optInt("code", -1) != 0) {
						throw new Exception(json.optString("msg", "网络错误"));
					}
					callback.onSuccess(data);
				} catch (Exception e) {
					Log.e("HttpUtil", url, e);
					data = StringUtil.toJSON("{msg:" + JSONObject.quote(e.getMessage()) + "}");
					code = failCode;
				}
				// Nonzero success codes are reported after onSuccess: login success gives 1 and
				// failure 2, while pay's success code 0 leaves reporting to its callback.
				if (code != 0) {
					AkSDK.getInstance().getResultCallback().onResult(code, data);
				}
			});
		}).start();
	}
}
