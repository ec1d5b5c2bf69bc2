// Stand-in for the app's HTTP server, written for tests and local runs: version, ads, session and login.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class AccountRoutes {

	static void register(final StubServer s) {
		// 版本检查
		s.route("/content/updateApk", req -> {
			if (StubServer.isEmpty(req.param("kind")))
				return StubServer.fail(400, "缺少参数kind");
			JSONObject v = s.data().getJSONObject("version");
			if (v == null)
				return StubServer.fail(404, "暂无版本");
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("versionId", v.getString("versionId"));
			reply.put("address", s.abs(v.getString("address")));
			reply.put("whatNews", v.getString("whatNews"));
			reply.put("forceVersionId", v.getString("forceVersionId"));
			return reply;
		});
		// 启动广告
		s.route("/content/getAppAd", req -> {
			JSONArray imgList = new JSONArray();
			for (Object o : s.data().getJSONArray("ads")) {
				JSONObject ad = (JSONObject) o, img = new JSONObject();
				img.put("pic", s.abs(ad.getString("pic")));
				img.put("url", s.abs(ad.getString("url")));
				imgList.add(img);
			}
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("imgList", imgList);
			return reply;
		});
		s.route("/session/create", req -> {
			JSONObject reply = new JSONObject();
			reply.put("status", 1);
			reply.put("message", s.newSession(null));
			return reply;
		});
		// 登录：已发放的 session 绑定账号，否则发放新的
		s.route("/system/login2", req -> {
			JSONObject account = s.account(req.param("account"));
			if (account == null || !account.getString("password").equals(req.param("password")))
				return StubServer.fail(401, "账号或密码错误");
			String sid = req.session();
			if (StubServer.isEmpty(sid) || !s.sessions.containsKey(sid))
				sid = s.newSession(null);
			s.sessions.put(sid, account.getString("account"));
			JSONObject user = account.clone();
			user.remove("password");
			user.put("head", s.abs(user.getString("head")));
			JSONObject reply = StubServer.ok("登录成功");
			reply.put("sessionId", sid);
			reply.put("decorationUser", user);
			return reply;
		});
	}
}
