/*
 * Channel payment step that AkSDK.pay hands each purchase to.
 */
package cc.ak.sdk.plugin;

import cc.ak.sdk.bean.AkPayParam;

public interface IPayPlugin {
	void pay(AkPayParam param);
}
