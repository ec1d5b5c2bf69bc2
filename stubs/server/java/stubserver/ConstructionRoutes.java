// Stand-in for the app's HTTP server, written for tests and local runs: the construction log (stages,
// procedures, trends and their comments, rectification requests, the owner's evaluation) and message read marks.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

class ConstructionRoutes {

	static final String P = "/constructor/construction/";

	static void register(final StubServer s) {
		// 施工日志：订单的各个阶段
		s.route(P + "getConstructNodeList", req -> {
			JSONObject order = s.data().getJSONObject("construction").getJSONObject(req.param("orders"));
			if (order == null)
				return StubServer.fail(404, "订单不存在");
			JSONArray list = new JSONArray();
			for (Object o : order.getJSONArray("nodes")) {
				JSONObject n = (JSONObject) o, item = new JSONObject();
				item.put("nodeId", n.get("id"));
				for (String k : new String[]{"nodeName", "seq", "status", "endTime"})
					item.put(k, n.get(k));
				list.add(item);
			}
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("constructNodeList", list);
			reply.put("itemName", order.get("itemName"));
			reply.put("address", order.get("address"));
			reply.put("rendering", s.abs(order.getString("rendering")));
			return reply;
		});
		// 阶段详情：工序、阶段状态（顶层 status）和当前工序的第一页动态
		s.route(P + "getConstructFlowList", req -> {
			JSONObject order = s.data().getJSONObject("construction").getJSONObject(req.param("orders"));
			if (order == null)
				return StubServer.fail(404, "订单不存在");
			JSONObject node = null;
			for (Object o : order.getJSONArray("nodes")) {
				JSONObject n = (JSONObject) o;
				if (req.param("nodeId") == null ? node == null && n.getIntValue("status") != 5 : n.getString("id").equals(req.param("nodeId")))
					node = n;
			}
			if (node == null)
				return StubServer.fail(404, "节点不存在");
			JSONArray procedures = new JSONArray();
			// 动态取自进行中的工序，没有时取最后完成的工序
			String current = null;
			boolean inProgress = false;
			for (Object o : node.getJSONArray("procedures")) {
				JSONObject p = ((JSONObject) o).clone();
				p.put("nodeId", node.get("id"));
				p.put("seq", procedures.size());
				procedures.add(p);
				if (p.getIntValue("status") == 1 || p.getIntValue("status") == 2 && !inProgress)
					current = p.getString("procedureId");
				inProgress |= p.getIntValue("status") == 1;
			}
			JSONObject reply = trends(s, current, 1, 3);
			for (String k : new String[]{"id", "nodeName", "seq", "status", "startTime", "days"})
				reply.put(k, node.get(k));
			reply.put("constructNodeList", procedures);
			return reply;
		});
		s.route(P + "getConstructTrendList", req -> {
			if (find(s, req.param("procedureId")) == null)
				return StubServer.fail(404, "工序不存在");
			return trends(s, req.param("procedureId"), Integer.parseInt(req.param("offset")), Integer.parseInt(req.param("fetchSize")));
		});
		// 切换到下一道工序；没有未开始的工序时整个阶段提交业主审核
		s.route(P + "jump", req -> {
			JSONObject order = s.data().getJSONObject("construction").getJSONObject(req.param("orders"));
			if (order == null)
				return StubServer.fail(404, "订单不存在");
			JSONObject node = null;
			for (Object o : order.getJSONArray("nodes")) {
				JSONObject n = (JSONObject) o;
				if (node == null && n.getIntValue("status") <= 1 || n.getIntValue("status") == 1)
					node = n;
			}
			if (node == null)
				return StubServer.fail(400, "没有施工中的阶段");
			JSONObject next = null;
			for (Object o : node.getJSONArray("procedures")) {
				JSONObject p = (JSONObject) o;
				if (next == null && p.getIntValue("status") == 0)
					next = p;
			}
			for (Object o : node.getJSONArray("procedures"))
				if (((JSONObject) o).getIntValue("status") == 1 || next == null)
					((JSONObject) o).put("status", 2);
			if (next != null) {
				next.put("status", 1);
				node.put("status", 1);
				return StubServer.ok("已切换到" + next.getString("nodeName"));
			}
			node.put("status", 2);
			return StubServer.ok("已提交业主审核");
		});
		// 整改要求（procedureId 是阶段 id）
		s.route(P + "getCheckDetail", req -> {
			JSONObject[] found = node(s, req.param("procedureId"));
			if (found == null || found[1].getJSONObject("check") == null)
				return StubServer.fail(404, "暂无整改要求");
			JSONObject check = found[1].getJSONObject("check").clone();
			check.put("constructionProcedureId", found[1].get("id"));
			check.put("nodeName", found[1].get("nodeName"));
			for (String k : new String[]{"itemName", "address", "ownerName", "ownerTel"})
				check.put(k, found[0].get(k));
			check.put("ownerHead", s.abs(found[0].getString("ownerHead")));
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("procedureCheck", check);
			return reply;
		});
		// 同意整改：阶段回到施工中，最后一道工序重新进行
		s.route(P + "corrective", req -> {
			JSONObject[] found = node(s, req.param("procedureId"));
			JSONObject check = found == null ? null : found[1].getJSONObject("check");
			if (check == null || !"4".equals(check.getString("status")))
				return StubServer.fail(400, "当前没有待整改的要求");
			check.put("status", "1");
			found[1].put("status", 1);
			JSONArray procedures = found[1].getJSONArray("procedures");
			if (!procedures.isEmpty())
				procedures.getJSONObject(procedures.size() - 1).put("status", 1);
			return StubServer.ok("确认成功");
		});
		s.route(P + "getEvaluate", req -> {
			JSONObject order = s.data().getJSONObject("construction").getJSONObject(req.param("orders"));
			if (order == null || order.getJSONObject("evaluate") == null)
				return StubServer.fail(404, "业主尚未评价");
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("evaluate", order.getJSONObject("evaluate"));
			return reply;
		});
		// 动态详情和它的一页评论
		s.route(P + "getTrendDetail", req -> {
			JSONObject trend = trend(s, req.param("trendId"));
			if (trend == null)
				return StubServer.fail(404, "动态不存在");
			trend = view(s, trend);
			int offset = Integer.parseInt(req.param("offset")), size = Integer.parseInt(req.param("fetchSize"));
			JSONArray replies = trend.getJSONArray("replyList");
			trend.put("replyList", page(replies, offset, size));
			trend.put("replyPageView", pageView(replies.size(), offset, size));
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("trend", trend);
			return reply;
		});
		s.route(P + "deleteTrend", req -> {
			JSONObject trend = trend(s, req.param("id"));
			if (trend == null)
				return StubServer.fail(404, "动态不存在");
			s.data().getJSONArray("trends").remove(trend);
			return StubServer.ok("删除成功");
		});
		// 评论动态；platUserId 不为空时是回复这个人
		s.route(P + "comment", req -> {
			JSONObject user = req.user();
			if (user == null)
				return StubServer.fail(401, "请先登录");
			JSONObject trend = trend(s, req.param("trendId"));
			if (trend == null)
				return StubServer.fail(404, "动态不存在");
			if (StubServer.isEmpty(req.param("content")))
				return StubServer.fail(400, "内容不能为空");
			JSONObject reply = new JSONObject();
			reply.put("id", "r" + System.nanoTime());
			reply.put("replyerId", user.get("platUserId"));
			reply.put("replyerName", user.get("name"));
			reply.put("replyHead", user.get("head"));
			reply.put("type", "51");
			reply.put("content", req.param("content"));
			reply.put("createTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date()));
			if (!StubServer.isEmpty(req.param("urls")))
				reply.put("urls", new JSONArray(Arrays.<Object>asList(req.param("urls").split(","))));
			String to = req.param("platUserId");
			for (Object o : trend.getJSONArray("replyList"))
				if (!StubServer.isEmpty(to) && to.equals(((JSONObject) o).getString("replyerId"))) {
					reply.put("prevReplyerId", to);
					reply.put("prevReplyerName", ((JSONObject) o).get("replyerName"));
				}
			trend.getJSONArray("replyList").add(reply);
			return StubServer.ok("评论成功");
		});
		// 消息标为已读（消息在 data 的 messages 里）
		s.route("/system/markRead", req -> {
			JSONArray messages = s.data().getJSONArray("messages");
			for (int i = 0; messages != null && i < messages.size(); i++)
				if (messages.getJSONObject(i).getString("messageId").equals(req.param("messageId"))) {
					messages.getJSONObject(i).put("haveRead", "1");
					return StubServer.ok("操作成功");
				}
			return StubServer.fail(404, "消息不存在");
		});
	}

	/** 一页动态：trendList 和 trendPageView */
	static JSONObject trends(StubServer s, String procedureId, int offset, int size) {
		JSONArray all = new JSONArray();
		for (Object o : s.data().getJSONArray("trends"))
			if (((JSONObject) o).getString("procedureId").equals(procedureId))
				all.add(view(s, (JSONObject) o));
		JSONObject reply = StubServer.ok("获取成功");
		reply.put("trendList", page(all, offset, size));
		reply.put("trendPageView", pageView(all.size(), offset, size));
		return reply;
	}

	static JSONArray page(JSONArray all, int offset, int size) {
		JSONArray page = new JSONArray();
		for (int i = (offset - 1) * size; i >= 0 && i < all.size() && i < offset * size; i++)
			page.add(all.get(i));
		return page;
	}

	static JSONObject pageView(int total, int offset, int size) {
		JSONObject pv = new JSONObject();
		pv.put("offset", offset);
		pv.put("fetchSize", size);
		pv.put("pageCount", Math.max(1, (total + size - 1) / size));
		return pv;
	}

	/** 动态连同它所在工序的名称、订单地址，图片地址补成绝对地址 */
	static JSONObject view(StubServer s, JSONObject trend) {
		JSONObject v = (JSONObject) JSONObject.parse(trend.toJSONString());
		JSONObject[] found = find(s, trend.getString("procedureId"));
		v.put("nodeName", found[2].get("nodeName"));
		v.put("address", found[0].get("address"));
		v.put("replyTotal", v.getJSONArray("replyList").size());
		for (int i = 0; i < v.getJSONArray("urls").size(); i++)
			v.getJSONArray("urls").set(i, s.abs(v.getJSONArray("urls").getString(i)));
		return v;
	}

	static JSONObject trend(StubServer s, String id) {
		for (Object o : s.data().getJSONArray("trends"))
			if (((JSONObject) o).getString("id").equals(id))
				return (JSONObject) o;
		return null;
	}

	/** {订单, 阶段} */
	static JSONObject[] node(StubServer s, String nodeId) {
		for (Object order : s.data().getJSONObject("construction").values())
			for (Object n : ((JSONObject) order).getJSONArray("nodes"))
				if (((JSONObject) n).getString("id").equals(nodeId))
					return new JSONObject[]{(JSONObject) order, (JSONObject) n};
		return null;
	}

	/** {订单, 阶段, 工序} */
	static JSONObject[] find(StubServer s, String procedureId) {
		for (Object order : s.data().getJSONObject("construction").values())
			for (Object n : ((JSONObject) order).getJSONArray("nodes"))
				for (Object p : ((JSONObject) n).getJSONArray("procedures"))
					if (((JSONObject) p).getString("procedureId").equals(procedureId))
						return new JSONObject[]{(JSONObject) order, (JSONObject) n, (JSONObject) p};
		return null;
	}
}
