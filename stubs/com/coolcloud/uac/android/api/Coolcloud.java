// Stand-in for the Coolpad account SDK: each sign-in succeeds with a fresh auth code.
package com.coolcloud.uac.android.api;

import android.app.Activity;
import android.content.Context;
import android.os.*;

import com.coolcloud.uac.android.gameassistplug.GameAssistApi;

import java.util.UUID;

public class Coolcloud {

	public static Coolcloud get(Context context, String appId) {
		return new Coolcloud();
	}

	public void login(Activity activity, Bundle input, Handler handler, OnResultListener listener) {
		Bundle result = new Bundle();
		result.putString("code", UUID.randomUUID().toString());
		handler.post(() -> listener.onResult(result));
	}

	public void loginNew(Activity activity, Bundle input, Handler handler, OnResultListener listener) {
		login(activity, input, handler, listener);
	}

	public void logout(Context context) {
	}

	public GameAssistApi getGameAssistApi(Activity activity) {
		return GameAssistApi.sLast = new GameAssistApi();
	}
}
