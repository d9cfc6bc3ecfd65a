/*
 * Bridges the AK SDK's user and payment calls to the Coolcloud account library and the CoolPadPay
 * payment library through one shared instance. init registers pause and resume hooks and asks
 * HttpUtil for the app id, key and private key. Only when that reply arrives does initChannelSDK
 * create the Coolcloud client and initialise payment, so login and pay depend on it having
 * finished. login trades an auth code through HttpUtil for the user's uid, token and account, and
 * attaches the floating assistant, whose account-switch event reruns that flow. pay gets an order
 * id, then signs and starts the payment, and every outcome goes to AkSDK's result callback as a
 * numeric code.
 */
package cc.ak.sdk.coolpad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cc.ak.sdk.AkSDK;
import cc.ak.sdk.AkSDKConfig;
import cc.ak.sdk.bean.AkPayParam;
import cc.ak.sdk.bean.AkRoleParam;
import cc.ak.sdk.listener.adapter.ActivityAdapter;
import cc.ak.sdk.util.HttpUtil;
import cc.ak.sdk.util.StringUtil;

import com.coolcloud.uac.android.api.Coolcloud;
import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.OnResultListener;
import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import com.iapppay.interfaces.authentactor.AccountBean;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.CoolPadPay;
import com.iapppay.utils.RSAHelper;

import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CoolpadSDK {
	
	/**
	 * Created lazily by getInstance with no synchronisation; both plugins go through this single
	 * instance.
	 */
	private static CoolpadSDK instance = null;
	private Activity mActivity;
	private String mUid;
	private String mAccessToken;
	private String mAccount;
	private String mOpenId;

	/**
	 * Stays null until the server config reply reaches initChannelSDK; login and logout check for
	 * that.
	 */
	private Coolcloud mCoolcloud = null;

	// 1 = portrait, 0 = landscape
	private int mScreen = 1; 
	private String mTokenCode;
	private String mAppId;
	private String mAppKey;
	private String mPriKey;

	private CoolpadSDK() {
		
	}

	public static CoolpadSDK getInstance() {
		if(instance == null) {
			instance = new CoolpadSDK();
		}
		
		return instance;
	}

	/**
	 * Created once, on the first successful login, and kept across logouts; the activity hooks
	 * hide it on pause and show it on resume only while a uid is set.
	 */
	private GameAssistApi mGameAssistApi;
	public void init() {
		this.mActivity = AkSDK.getInstance().getActivity();
		AkSDK.getInstance().setActivityListener(new ActivityAdapter() {
			@Override
			public void onPause() {
				super.onPause();
				if(mGameAssistApi != null) {
					 mGameAssistApi.setIsShowAssist(false);
				}
			}
			
			@Override
			public void onResume() {
				super.onResume();
				if(mGameAssistApi != null && !TextUtils.isEmpty(mUid)) {
					mGameAssistApi.setIsShowAssist(true);
				}
			}
		});
		
		// The reply carries the channel credentials, which are saved into AkSDKConfig first
		// because initChannelSDK reads them back from there.
		HttpUtil.init(mActivity, new HttpUtil.SuccessCallback() {
			
			@Override
			public void onSuccess(JSONObject data) throws Exception {
				
				AkSDKConfig.getInstance().setConfig("APPID", data.getString("appid"));
				AkSDKConfig.getInstance().setConfig("APPKEY", data.getString("appkey"));
				AkSDKConfig.getInstance().setConfig("APP_PRIKEY", data.getString("prikey"));

				
				initChannelSDK();
				
			}
		});
		

	}

	public void login() {
		// Any orientation value other than exactly PORTRAIT, including a missing one, selects
		// landscape (0).
		String orientation = AkSDKConfig.getInstance().getConfig("ORIENTATION");
		if("PORTRAIT".equals(orientation)) {
			this.mScreen = 1;
		} else {
			this.mScreen = 0;
		}
		
		Bundle input = new Bundle();
		input.putInt("screenOrientation", this.mScreen);
		input.putString("scope", "get_basic_userinfo"); 
		input.putString("responseType", "code");
		// Before the config reply has created the client, login returns with no callback at all,
		// so the game sees neither success nor failure.
		if(mCoolcloud == null) {
			return;
		}
		mCoolcloud.login(mActivity, input, new Handler(mActivity.getMainLooper()), new OnResultListener() {
			@Override
			public void onResult(Bundle result) {
				String authCode = result.getString("code");
				// The code from Coolcloud is exchanged for the user record; uid and account are
				// required (getString throws if they are absent), while access_token and nick_name
				// fall back to empty strings.
				HttpUtil.login(mActivity, authCode, new HttpUtil.SuccessCallback() {
					@Override
					public void onSuccess(JSONObject data) throws Exception {
						
						mUid = data.getString("uid");
						mAccessToken = data.optString("access_token");
						mAccount = data.getString("account");
						mOpenId = data.optString("nick_name");
						
						AkSDKConfig.sUid = mUid;
						AkSDKConfig.sAccount = mAccount;
						
						// The null check keeps a single assistant and a single switch listener
						// even when login runs again after a logout.
						if (mGameAssistApi == null) {
							mGameAssistApi = mCoolcloud.getGameAssistApi(mActivity);
							mGameAssistApi.addOnSwitchingAccountListen(new GameAssistApi.SwitchingAccount() {
								@Override
								public void onSwitchingAccounts() {
									doSwitchAccount();
								}
							});
						}
					}
				});
			}

			@Override
			public void onError(ErrInfo error) {
				AkSDK.getInstance().getResultCallback().onResult(2, StringUtil.toJSON("{msg:'登录失败'}"));
			
			}

			@Override
			public void onCancel() {
				AkSDK.getInstance().getResultCallback().onResult(2, StringUtil.toJSON("{msg:'取消登录'}"));
			}
		});
	}

	public void logout() {
		if(mCoolcloud != null) {
			mCoolcloud.logout(mActivity);
		}
		// Clearing the uid is what stops onResume from showing the assistant again until the next
		// login.
		mUid = null;
		/**
		 * 注销SDK退出悬浮窗
		 */
		if(mCoolcloud != null && mGameAssistApi != null) {
		 	mGameAssistApi.setIsShowAssist(false);
		}
	}

	public void pay(final AkPayParam param) {
		// mUid is sent as it stands, so paying before login passes null; the server's order id is
		// written into param before coolpadPay because genUrl reads it back from there.
		HttpUtil.pay(mActivity, mUid, param, new HttpUtil.SuccessCallback() {
			
			@Override
			public void onSuccess(JSONObject data) throws Exception {
				String orderid = data.getString("orderid");
				param.setOrderID(orderid);
				coolpadPay(param);
			}
		});
	}
	
	/**
	 * Role creation and game entry make no channel call here and do nothing.
	 */
	public void createRole(AkRoleParam param) {}
	public void enterGame(AkRoleParam param) {}

	private void initChannelSDK() 
    {  
		mAppId = AkSDKConfig.getInstance().getConfig("APPID");
    	mAppKey = AkSDKConfig.getInstance().getConfig("APPKEY");
    	mPriKey = AkSDKConfig.getInstance().getConfig("APP_PRIKEY");
    	// mScreen here is 1 unless login already ran, because the orientation is only read inside
    	// login.
    	mCoolcloud = Coolcloud.get(mActivity, mAppId);
    	CoolPadPay.init(mActivity, mScreen, mAppId);
    }

	private void coolpadPay(AkPayParam param) {
		// The product id is mapped to a numeric wares id, and the extension string travels as
		// cpprivateinfo so that it is signed along with the order.
		String signData = genUrl(mAppId, mUid, param.getExtension(), mPriKey, productIdToWaresid(param.getProductId()), param.getPrice(), param.getOrderID());
		AccountBean account = CoolPadPay.buildAccount(mActivity, mAccessToken, mAppId, mOpenId);
        CoolPadPay.startPay(mActivity, signData, account, new IPayResultCallback() {
			@Override
			public void onPayResult(int resultCode, String signvalue, String resultInfo) {
				// Only the result code is used; signvalue and resultInfo are ignored.
				disposePayResult(resultCode);
			}
		});
	}
	
	private void doSwitchAccount() {
		Bundle input = new Bundle();
		input.putInt("screenOrientation", mScreen);
		input.putString("scope", "get_basic_userinfo"); 
		input.putString("responseType", "code");
		
		// Reuses the orientation from the last login; on success the fields and AkSDKConfig are
		// overwritten as in login, and the assistant is shown again.
		mCoolcloud.loginNew(mActivity, input, new Handler(), new OnResultListener() {
			@Override
			public void onResult(Bundle result) {
				mTokenCode = result.getString("code");
				HttpUtil.reLogin(mActivity, mTokenCode, new HttpUtil.SuccessCallback() {
					@Override
					public void onSuccess(JSONObject data) throws Exception {
						
						mUid = data.getString("uid");
						mAccount = data.getString("account");
						mAccessToken = data.optString("access_token");
						mOpenId = data.optString("nick_name");
						
						AkSDKConfig.sUid = mUid;
						AkSDKConfig.sAccount = mAccount;
						
						mGameAssistApi.setIsShowAssist(true);
					}
				});
			}
			
			@Override
			public void onError(ErrInfo err) {
				AkSDK.getInstance().getResultCallback().onResult(6, StringUtil.toJSON("{msg:'切换失败'}"));				
			}
			
			@Override
			public void onCancel() {
				AkSDK.getInstance().getResultCallback().onResult(6, StringUtil.toJSON("{msg:'取消切换'}"));
			}
		});
	}
	
	/**
	 * Builds the signed payment string in three steps. The order fields go into a JSON object,
	 * that JSON text is signed with the private key through RSAHelper.signForPKCS1, and both are
	 * URL-encoded into transdata=...&sign=...&signtype=RSA. Exceptions are printed and swallowed,
	 * so a signing failure still returns a string, with an empty sign value.
	 */
	private String genUrl(String appid, String appuserid,String cpprivateinfo,
			String appPrivateKey,int waresid, double price, String cporderid) {
		String transdata = "";
		JSONObject obj = new JSONObject();
		try {
			obj.put("appid", appid);
			obj.put("waresid", waresid);
			obj.put("cporderid", cporderid);
			obj.put("price", price);
			obj.put("appuserid", appuserid);
			
			// cpprivateinfo is added only when it is non-empty, so a null or empty extension
			// leaves the key out of the signed JSON.
			if (!TextUtils.isEmpty(cpprivateinfo)) {
				obj.put("cpprivateinfo", cpprivateinfo);
			}
			
			// The notification URL is built from AkSDKConfig.AK_URL, with type, gid and cid taken
			// from the same config.
			String notifyUrl = String.format("%ssdkframe.php?act=pnotify&type=%s&gid=%s&cid=%s",
					AkSDKConfig.AK_URL, AkSDKConfig.AK_CTYPE, AkSDKConfig.AK_GID, AkSDKConfig.AK_CID);
			if (!TextUtils.isEmpty(notifyUrl)) {
				obj.put("notifyurl", notifyUrl);
			}
			transdata = obj.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		String sign = "";
		try {
			sign = RSAHelper.signForPKCS1(transdata, appPrivateKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// add sign
		String signdata = "transdata=" + URLEncoder.encode(transdata)
				+ "&sign=" + URLEncoder.encode(sign) + "&signtype="
				+ "RSA";
		return signdata;
	}

	private int parseProductId(String productId) {
		int waresid = -1;
		try {
			if (!TextUtils.isEmpty(productId)) {
				Pattern pattern = Pattern.compile("[^0-9]");
				String parse = pattern.matcher(productId).replaceAll("");
				waresid = Integer.parseInt(parse);
			}
		} catch (Exception e) {
		}
		return waresid;
	}
	
	/**
	 * Maps the payment library's code to AkSDK codes. 0 gives 9 (success), 2 gives 11 with a
	 * cancel message, and anything else, for example 1, gives 11 with a failure message, so cancel
	 * and failure share a code and differ only in msg.
	 */
	private void disposePayResult(int resultCode) {
		switch (resultCode) {
		case 0:
			AkSDK.getInstance().getResultCallback().onResult(9, StringUtil.toJSON("{msg:'支付成功'}"));
			break;
		case 2:
			AkSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'取消支付'}"));
			break;
		default:
			AkSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
			break;
		}

	}
	
	/**
	 * Case-insensitive exact matches against a fixed list of product strings; any other id yields
	 * -1, which is still signed and sent. A null productId throws NullPointerException here.
	 */
	private int productIdToWaresid(String productId) {
		int waresid = -1;
	 	if(productId.equalsIgnoreCase("com.guorangame.ssjtyy.d60")) {
			waresid = 8;
		} else if(productId.equalsIgnoreCase("com.guorangame.ssjtyy.d300")) {
			waresid = 7;
		} else if(productId.equalsIgnoreCase("com.guorangame.ssjtyy.d980")) {
			waresid = 6;
		} else if(productId.equalsIgnoreCase("com.guorangame.ssjtyy.d1980")) {
			waresid = 5;
		} else if(productId.equalsIgnoreCase("com.guorangame.ssjtyy.d3280")) {
			waresid = 4;
		} else if(productId.equalsIgnoreCase("com.guorangame.ssjtyy.d6480")) {
			waresid = 3;
		} else if(productId.equalsIgnoreCase("com.guorangame.ssjtyy.tm250")) {
			waresid = 9;
		} else if(productId.equalsIgnoreCase("com.guorangame.ssjtyy.m250")) {
			waresid = 2;
		} else if(productId.equalsIgnoreCase("com.guorangame.ssjtyy.once.m2000")) {
			waresid = 1;
		}
		
		return waresid;
		
	 } 
}
