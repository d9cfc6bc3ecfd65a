/*
 * Channel account steps behind AkSDK's login, logout and role calls.
 */
package cc.ak.sdk.plugin;

import cc.ak.sdk.bean.AkRoleParam;

public interface IUserPlugin {
	void login();
	void logout();
	void createRole(AkRoleParam param);
	void enterGame(AkRoleParam param);
}
