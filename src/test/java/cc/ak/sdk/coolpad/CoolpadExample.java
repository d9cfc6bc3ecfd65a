/*
 * Manual session run against the server at the configured AK_URL, printing every result: login,
 * two payments, pause, resume, a switch-account tap and logout, one step per second.
 */
package cc.ak.sdk.coolpad;

import android.app.Activity;
import cc.ak.sdk.AkSDK;
import cc.ak.sdk.AkSDKConfig;
import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The game's part; start AkServer first. */
@RunWith(RobolectricTestRunner.class)
public class CoolpadExample {

	@Test
	public void play() throws Exception {
		AkSDK sdk = AkSDK.getInstance();
		sdk.init(Robolectric.setupActivity(Activity.class), (code, data) -> System.out.println(code + " " + data));
		// The tap step reads GameAssistApi.sLast when it runs, so it must follow login, which
		// creates the window.
		Runnable[] steps = {sdk::login, () -> sdk.pay(CoolpadSDKTest.param("d60", 6)), () -> sdk.pay(CoolpadSDKTest.param("d980", 98)),
				sdk::onPause, sdk::onResume, () -> GameAssistApi.sLast.tapSwitchAccount(), sdk::logout};
		for (Runnable step : steps) {
			long end = System.currentTimeMillis() + 1000;
			CoolpadSDKTest.await(() -> System.currentTimeMillis() > end);
			System.out.println("appid " + AkSDKConfig.getInstance().getConfig("APPID") + ", uid " + AkSDKConfig.sUid);
			step.run();
		}
	}
}
