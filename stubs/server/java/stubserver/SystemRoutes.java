// Stand-in for the app's HTTP server, written for tests and local runs: messages, feedback, company info, terms, logout.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

class SystemRoutes {

	/** 当前账号的消息，按数据中的顺序（新的在前） */
	static JSONArray messages(StubServer s, StubServer.Request req) {
		JSONArray list = new JSONArray();
		JSONObject user = req.user();
		for (Object o : s.data().getJSONArray("messages")) {
			if (user != null && user.getString("platUserId").equals(((JSONObject) o).getString("platUserId")))
				list.add(o);
		}
		return list;
	}

	static JSONObject message(StubServer s, StubServer.Request req) {
		for (Object o : messages(s, req)) {
			if (((JSONObject) o).getString("messageId").equals(req.param("messageId")))
				return (JSONObject) o;
		}
		return null;
	}

	static void register(final StubServer s) {
		// 消息中心：offset 为从1开始的页码
		s.route("/system/messageCenter", req -> {
			if (req.user() == null)
				return StubServer.fail(401, "请先登录");
			JSONArray all = messages(s, req);
			int page = Integer.parseInt(req.param("offset")), size = Integer.parseInt(req.param("fetchSize"));
			JSONArray list = new JSONArray();
			for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++)
				list.add(all.get(i));
			JSONObject pageView = new JSONObject();
			pageView.put("offset", page);
			pageView.put("fetchSize", size);
			pageView.put("startIndex", (page - 1) * size);
			pageView.put("pageCount", Math.max(1, (all.size() + size - 1) / size));
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("pageView", pageView);
			reply.put("messageList", list);
			return reply;
		});
		s.route("/system/messageShow", req -> {
			JSONObject m = message(s, req);
			if (m == null)
				return StubServer.fail(404, "消息不存在");
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("messageInfo", m);
			return reply;
		});
		// messageIds 以逗号分隔
		s.route("/system/messageDel", req -> {
			if (req.user() == null || StubServer.isEmpty(req.param("messageIds")))
				return StubServer.fail(400, "删除失败");
			List<String> ids = Arrays.asList(req.param("messageIds").split(","));
			JSONArray mine = messages(s, req);
			s.data().getJSONArray("messages").removeIf(o -> mine.contains(o) && ids.contains(((JSONObject) o).getString("messageId")));
			return StubServer.ok("删除成功");
		});
		s.route("/system/doFeedback", req -> {
			JSONObject f = new JSONObject();
			for (String k : new String[] {"uid", "name", "content", "contactInfo", "type"}) {
				if (StubServer.isEmpty(req.param(k)))
					return StubServer.fail(400, "信息不能为空");
				f.put(k, req.param(k));
			}
			s.data().getJSONArray("feedbacks").add(f);
			return StubServer.ok("提交成功");
		});
		s.route("/content/aboutCompany", req -> {
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("companyInfo", s.data().getJSONObject("company"));
			return reply;
		});
		s.route("/system/getConstructionServiceTerm", req -> {
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("agreement", s.data().getString("serviceTerm"));
			return reply;
		});
		s.route("/system/logout", req -> {
			if (!StubServer.isEmpty(req.session()))
				s.sessions.remove(req.session());
			return StubServer.ok("已退出");
		});
		GoodsRoutes.register(s);
	}
}
