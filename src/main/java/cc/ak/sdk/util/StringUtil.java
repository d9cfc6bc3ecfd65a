/*
 * Parses JSON text; null or malformed input yields an empty object instead of an exception.
 */
package cc.ak.sdk.util;

import org.json.JSONObject;

public class StringUtil {

	public static JSONObject toJSON(String json) {
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			return new JSONObject();
		}
	}
}
