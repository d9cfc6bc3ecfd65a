/*
 * Settings read once from the ak_config.properties classpath resource through a lazy singleton,
 * plus static fields shared across the SDK. A missing or unreadable file only prints the
 * exception, so every getConfig then gives null.
 */
package cc.ak.sdk;

import java.io.InputStreamReader;
import java.util.Properties;

public class AkSDKConfig {

	private static AkSDKConfig instance = null;
	private final Properties mConfig = new Properties();

	public static String sUid;
	public static String sAccount;
	/**
	 * Copied when the class loads, after instance is set to null above, so later setConfig calls
	 * leave these fields unchanged.
	 */
	public static String AK_URL = getInstance().getConfig("AK_URL");
	public static String AK_CTYPE = getInstance().getConfig("AK_CTYPE");
	public static String AK_GID = getInstance().getConfig("AK_GID");
	public static String AK_CID = getInstance().getConfig("AK_CID");

	private AkSDKConfig() {
		try {
			mConfig.load(new InputStreamReader(AkSDKConfig.class.getResourceAsStream("/ak_config.properties"), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static AkSDKConfig getInstance() {
		if(instance == null) {
			instance = new AkSDKConfig();
		}
		return instance;
	}

	public String getConfig(String key) {
		return mConfig.getProperty(key);
	}

	public void setConfig(String key, String value) {
		mConfig.setProperty(key, value);
	}
}
