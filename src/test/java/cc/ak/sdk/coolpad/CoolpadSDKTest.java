/*
 * Robolectric tests that drive the Coolpad plugins through AkSDK against a fresh AkServer per
 * test. setUp resets CoolpadSDK's singleton, points AK_URL at the server and initializes AkSDK
 * with a callback that counts results and keeps the last code; answer then runs one call and waits
 * for the next result, so each assertion sees the code of the first result after that call.
 */
package cc.ak.sdk.coolpad;

import static org.junit.Assert.*;

import android.app.Activity;
import cc.ak.sdk.AkSDK;
import cc.ak.sdk.AkSDKConfig;
import cc.ak.sdk.bean.AkPayParam;
import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import com.iapppay.sdk.main.CoolPadPay;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import server.AkServer;

@RunWith(RobolectricTestRunner.class)
public class CoolpadSDKTest {

	private AkServer mServer;
	private String mKey;
	private int mCount;
	private int mCode;

	/**
	 * Polls up to 1000 times every 10 ms, about ten seconds, idling the main looper so UI-thread
	 * posts run; on timeout it just returns and the next assertion fails.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	static AkPayParam param(String productId, double price) {
		AkPayParam param = new AkPayParam();
		param.setProductId("com.guorangame.ssjtyy." + productId);
		param.setPrice(price);
		return param;
	}

	@Before
	public void setUp() throws Exception {
		// Reset by reflection so no CoolpadSDK state carries over from an earlier test.
		Field instance = CoolpadSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		mServer = new AkServer(0);
		mKey = Base64.getEncoder().encodeToString(mServer.mKeys.getPrivate().getEncoded());
		AkSDKConfig.AK_URL = "http://localhost:" + mServer.mServer.getAddress().getPort() + "/";
		AkSDK.getInstance().init(Robolectric.setupActivity(Activity.class), (code, data) -> {
			mCount++;
			mCode = code;
		});
		// Waits for init to store the server's key, since every test assumes init finished.
		await(() -> mKey.equals(AkSDKConfig.getInstance().getConfig("APP_PRIKEY")));
	}

	@After
	public void tearDown() {
		mServer.mServer.stop(0);
	}

	/**
	 * Read before run, so a result delivered during run itself still counts.
	 */
	private int answer(Runnable call) throws Exception {
		int count = mCount;
		call.run();
		await(() -> mCount > count);
		return mCode;
	}

	private GameAssistApi login() throws Exception {
		assertEquals(1, answer(AkSDK.getInstance()::login));
		return GameAssistApi.sLast;
	}

	@Test
	public void initStoresChannelParams() {
		assertEquals(mKey, AkSDKConfig.getInstance().getConfig("APP_PRIKEY"));
	}

	@Test
	public void loginStoresUserAndMakesFloatWindowElseGivesTwo() throws Exception {
		// sLast is read before login, so this asserts that login made a new float window.
		assertNotSame(GameAssistApi.sLast, login());
		assertTrue(AkSDKConfig.sAccount.endsWith(AkSDKConfig.sUid));
		mServer.mServer.stop(0);
		assertEquals(2, answer(AkSDK.getInstance()::login));
	}

	@Test
	public void switchTapLogsInAnew() throws Exception {
		GameAssistApi window = login();
		String uid = AkSDKConfig.sUid;
		window.setIsShowAssist(false);
		assertEquals(5, answer(window::tapSwitchAccount));
		assertNotEquals(uid, AkSDKConfig.sUid);
		assertTrue(window.mShowing);
		answer(() -> AkSDK.getInstance().pay(param("d60", 6)));
		assertEquals(AkSDKConfig.sUid, CoolPadPay.sOpenId);
	}

	@Test
	public void floatWindowFollowsActivityAndHidesOnLogout() throws Exception {
		GameAssistApi window = login();
		AkSDK.getInstance().onPause();
		assertFalse(window.mShowing);
		AkSDK.getInstance().onResume();
		assertTrue(window.mShowing);
		AkSDK.getInstance().logout();
		assertFalse(window.mShowing);
	}

	@Test
	public void payRefusedOrMadeServerOrderThenAnswersUnpaidOrPaid() throws Exception {
		login();
		CoolPadPay.sSignData = null;
		// Price 0 fails at the server, so code 11 comes without startPay being reached.
		assertEquals(11, answer(() -> AkSDK.getInstance().pay(param("d60", 0))));
		assertNull(CoolPadPay.sSignData);
		AkPayParam param = param("d300", 30);
		// An accepted order also ends in 11, since the stub's startPay answers 1.
		assertEquals(11, answer(() -> AkSDK.getInstance().pay(param)));
		String transdata = URLDecoder.decode(CoolPadPay.sSignData.split("[=&]")[1], "UTF-8");
		assertEquals(7, new JSONObject(transdata).getInt("waresid"));
		assertEquals(param.getOrderID(), new JSONObject(transdata).getString("cporderid"));

		// Forcing the stub's static result to 0 makes pay answer the paid code 9; finally restores
		// 1 for later tests.
		Field result = CoolPadPay.class.getDeclaredField("sResultCode");
		result.setAccessible(true);
		result.setInt(null, 0);
		try {
			assertEquals(9, answer(() -> AkSDK.getInstance().pay(param("d60", 6))));
		} finally {
			result.setInt(null, 1);
		}
	}
}
