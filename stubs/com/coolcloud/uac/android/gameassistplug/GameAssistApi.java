// Stand-in for the Coolpad float window and a person's tap on its switch-account button.
package com.coolcloud.uac.android.gameassistplug;

public class GameAssistApi {

	public interface SwitchingAccount {
		void onSwitchingAccounts();
	}

	public static GameAssistApi sLast;
	public boolean mShowing = true;
	private SwitchingAccount mListener;

	public void setIsShowAssist(boolean show) {
		mShowing = show;
	}

	public void addOnSwitchingAccountListen(SwitchingAccount listener) {
		mListener = listener;
	}

	public void tapSwitchAccount() {
		mListener.onSwitchingAccounts();
	}
}
