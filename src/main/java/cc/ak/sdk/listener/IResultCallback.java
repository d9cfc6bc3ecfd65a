/*
 * Game-side sink for SDK results: a numeric code and JSON data.
 */
package cc.ak.sdk.listener;

import org.json.JSONObject;

public interface IResultCallback {
	void onResult(int code, JSONObject data);
}
