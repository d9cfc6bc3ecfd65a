// Stand-in for the game SDK framework's backend server (sdkframe.php), on loopback only.
package server;

import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.security.*;
import java.util.*;

public class AkServer {

	public final KeyPair mKeys;
	public final HttpServer mServer;
	private final Map<String, String> mUids = new HashMap<>();

	public AkServer(int port) throws Exception {
		mKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		mServer.createContext("/sdkframe.php", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length > 1 && !kv[1].isEmpty()) {
					query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
				}
			}
			byte[] body = answer(query).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		mServer.start();
	}

	private String answer(Map<String, String> q) {
		String act = String.valueOf(q.get("act"));
		if (q.get("gid") == null || q.get("cid") == null) {
			return fail("unknown game");
		} else if (act.equals("init")) {
			return ok("appid", "3000" + q.get("gid"), "appkey", "key" + q.get("cid"),
					"prikey", Base64.getEncoder().encodeToString(mKeys.getPrivate().getEncoded()));
		} else if (act.matches("(re)?login") && q.get("code") != null) {
			String uid = mUids.computeIfAbsent(q.get("code"), code -> String.valueOf(10001 + mUids.size()));
			return ok("uid", uid, "account", "player" + uid, "access_token", UUID.randomUUID().toString(), "nick_name", uid);
		} else if (!act.equals("pay")) {
			return fail("bad request");
		} else if (!mUids.containsValue(q.get("uid"))) {
			return fail("not logged in");
		} else if (q.get("productid") == null || !(Double.parseDouble(q.get("price")) > 0)) {
			return fail("bad product or price");
		}
		return ok("orderid", UUID.randomUUID().toString());
	}

	private static String ok(String... pairs) {
		String data = "";
		for (int i = 0; i < pairs.length; i += 2) {
			data += ",\"" + pairs[i] + "\":\"" + pairs[i + 1] + "\"";
		}
		return "{\"code\":0,\"data\":{" + data.substring(1) + "}}";
	}

	private static String fail(String msg) {
		return "{\"code\":1,\"msg\":\"" + msg + "\"}";
	}

	public static void main(String[] args) throws Exception {
		AkServer server = new AkServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("AkServer on " + server.mServer.getAddress());
	}
}
