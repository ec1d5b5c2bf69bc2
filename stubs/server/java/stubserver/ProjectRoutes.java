// Stand-in for the app's HTTP server, written for tests and local runs: projects, start date, crew, user info, unread count, passwords.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Random;

class ProjectRoutes {

	static final String[] ITEM_FIELDS = { "id", "startTime", "itemName", "day", "predictTime", "updateTime", "orders",
			"curConstructFlowName" };

	static JSONObject project(StubServer s, String orders) {
		for (Object o : s.data().getJSONArray("projects")) {
			if (((JSONObject) o).getString("orders").equals(orders))
				return (JSONObject) o;
		}
		return null;
	}

	/** 该用户的项目，completed 为 true 时只取已完工（03）的，否则取其余的 */
	static JSONObject itemList(StubServer s, StubServer.Request req, boolean completed) {
		if (StubServer.isEmpty(req.param("platUserId")))
			return StubServer.fail(400, "缺少参数platUserId");
		JSONArray list = new JSONArray();
		for (Object o : s.data().getJSONArray("projects")) {
			JSONObject p = (JSONObject) o;
			if (!p.getString("platUserId").equals(req.param("platUserId")) || "03".equals(p.getString("status")) != completed)
				continue;
			JSONObject item = new JSONObject();
			for (String f : ITEM_FIELDS)
				item.put(f, p.get(f));
			item.put("status", Integer.parseInt(p.getString("status")));
			item.put("rendering", s.abs(p.getString("rendering")));
			list.add(item);
		}
		JSONObject reply = StubServer.ok("获取成功");
		reply.put("itemList", list);
		return reply;
	}

	static JSONArray staffs(StubServer s, String orders) {
		JSONArray list = new JSONArray();
		for (Object o : s.data().getJSONArray("staffs")) {
			if (((JSONObject) o).getString("orders").equals(orders))
				list.add(o);
		}
		list.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("seq")));
		return list;
	}

	static JSONObject staff(StubServer s, String id) {
		for (Object o : s.data().getJSONArray("staffs")) {
			if (((JSONObject) o).getString("id").equals(id))
				return (JSONObject) o;
		}
		return null;
	}

	static String newStaffId(StubServer s) {
		int max = 0;
		for (Object o : s.data().getJSONArray("staffs"))
			max = Math.max(max, ((JSONObject) o).getIntValue("id"));
		return String.valueOf(max + 1);
	}

	static JSONObject staffList(StubServer s, String orders) {
		JSONObject reply = StubServer.ok("获取成功");
		reply.put("serviceStaffList", staffs(s, orders));
		return reply;
	}

	static void register(final StubServer s) {
		s.route("/constructor/construction/getItemList", req -> itemList(s, req, false));
		s.route("/constructor/construction/getCompletedItemList", req -> itemList(s, req, true));
		s.route("/constructor/construction/getItemDetail", req -> {
			JSONObject p = project(s, req.param("orders"));
			if (p == null)
				return StubServer.fail(404, "订单不存在");
			JSONObject detail = p.clone();
			detail.put("rendering", s.abs(p.getString("rendering")));
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("itemDetail", detail);
			return reply;
		});
		// 设置开工时间：startTime 为 yyyy-MM-dd
		s.route("/constructor/construction/setConstructTime", req -> {
			JSONObject p = project(s, req.param("orders"));
			if (p == null)
				return StubServer.fail(404, "订单不存在");
			if ("04".equals(p.getString("status")))
				return StubServer.fail(400, "订单异常，无法设置开工时间");
			if (!StubServer.isEmpty(p.getString("startTime")))
				return StubServer.fail(400, "已设置过开工时间");
			java.util.Date start = new SimpleDateFormat("yyyy-MM-dd").parse(req.param("startTime"));
			p.put("startTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(start));
			p.put("predictTime", Integer.parseInt(req.param("predictTime")));
			return StubServer.ok("开工时间设置成功");
		});

		s.route("/constructor/serviceStaff/list", req -> {
			if (project(s, req.param("orders")) == null)
				return StubServer.fail(404, "订单不存在");
			return staffList(s, req.param("orders"));
		});
		// 用编辑页返回的列表替换该订单的施工人员
		s.route("/constructor/serviceStaff/save", req -> {
			String orders = req.param("orders");
			if (project(s, orders) == null)
				return StubServer.fail(404, "订单不存在");
			JSONArray list = JSON.parseArray(req.param("serviceStaffList"));
			s.data().getJSONArray("staffs").removeIf(o -> ((JSONObject) o).getString("orders").equals(orders));
			for (Object o : list) {
				JSONObject st = (JSONObject) o;
				if (StubServer.isEmpty(st.getString("id")))
					st.put("id", newStaffId(s));
				st.put("orders", orders);
				s.data().getJSONArray("staffs").add(st);
			}
			return StubServer.ok("保存成功");
		});
		// 新增成功时 backView.message 为新人员的 id
		s.route("/constructor/serviceStaff/insert", req -> {
			String orders = req.param("orders");
			if (project(s, orders) == null)
				return StubServer.fail(404, "订单不存在");
			if (StubServer.isEmpty(req.param("name")) || StubServer.isEmpty(req.param("position")) || StubServer.isEmpty(req.param("tel")))
				return StubServer.fail(400, "信息不完整");
			if (staffs(s, orders).size() >= 6)
				return StubServer.fail(400, "施工人员最多六名");
			JSONObject st = new JSONObject();
			st.put("id", newStaffId(s));
			st.put("orders", orders);
			for (String f : new String[] { "name", "position", "tel" })
				st.put(f, req.param(f));
			st.put("seq", Integer.parseInt(req.param("seq")));
			s.data().getJSONArray("staffs").add(st);
			return StubServer.ok(st.getString("id"));
		});
		s.route("/constructor/serviceStaff/update", req -> {
			JSONObject st = staff(s, req.param("id"));
			if (st == null)
				return StubServer.fail(404, "施工人员不存在");
			for (String f : new String[] { "name", "position", "tel" })
				st.put(f, req.param(f));
			st.put("seq", Integer.parseInt(req.param("seq")));
			return StubServer.ok("修改成功");
		});
		// 拖动排序：人员移到 seq，原来在它和 seq 之间（含 seq）的人员朝它原来的次序移一位
		s.route("/constructor/serviceStaff/sort", req -> {
			JSONObject st = staff(s, req.param("id"));
			if (st == null)
				return StubServer.fail(404, "施工人员不存在");
			int seq = Integer.parseInt(req.param("seq")), from = st.getIntValue("seq"), step = from < seq ? -1 : 1;
			for (Object o : staffs(s, st.getString("orders"))) {
				int q = ((JSONObject) o).getIntValue("seq");
				if (q != from && Math.min(from, seq) <= q && q <= Math.max(from, seq))
					((JSONObject) o).put("seq", q + step);
			}
			st.put("seq", seq);
			return staffList(s, st.getString("orders"));
		});
		s.route("/constructor/serviceStaff/delete", req -> {
			JSONObject st = staff(s, req.param("id"));
			if (st == null)
				return StubServer.fail(404, "施工人员不存在");
			s.data().getJSONArray("staffs").remove(st);
			return StubServer.ok("删除成功");
		});

		// 发短信验证码：记下发给该手机号的验证码
		s.route("/user/getCaptcha", req -> {
			if (s.account(req.param("account")) == null)
				return StubServer.fail(400, "该手机号未注册");
			String code = String.valueOf(100000 + new Random().nextInt(900000));
			s.data().getJSONObject("captchas").put(req.param("account"), code);
			return StubServer.ok("验证码已发送");
		});
		s.route("/user/resetPwd", req -> {
			JSONObject account = s.account(req.param("account"));
			String code = s.data().getJSONObject("captchas").getString(req.param("account"));
			if (account == null || code == null || !code.equals(req.param("captcha")))
				return StubServer.fail(400, "验证码错误");
			if (StubServer.isEmpty(req.param("newPwd")) || req.param("newPwd").length() < 6)
				return StubServer.fail(400, "密码不能少于6位");
			account.put("password", req.param("newPwd"));
			s.data().getJSONObject("captchas").remove(req.param("account"));
			return StubServer.ok("密码重置成功");
		});
		s.route("/constructor/user/updateUserInfo", req -> {
			JSONObject user = req.user();
			if (user == null)
				return StubServer.fail(401, "请先登录");
			if (StubServer.isEmpty(req.param("userName")))
				return StubServer.fail(400, "姓名不能为空");
			user.put("name", req.param("userName"));
			user.put("head", req.param("userHead") == null ? "" : req.param("userHead"));
			return StubServer.ok("修改成功");
		});
		s.route("/system/getUnreadNum", req -> {
			int num = 0;
			for (Object o : SystemRoutes.messages(s, req)) {
				if (!"1".equals(((JSONObject) o).getString("haveRead")))
					num++;
			}
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("unreadNum", num);
			return reply;
		});
		s.route("/user/modifyPwd", req -> {
			JSONObject user = req.user();
			if (user == null)
				return StubServer.fail(401, "请先登录");
			if (!user.getString("password").equals(req.param("oldPwd")))
				return StubServer.fail(400, "原密码错误");
			if (StubServer.isEmpty(req.param("newPwd")) || req.param("newPwd").length() < 6)
				return StubServer.fail(400, "密码不能少于6位");
			user.put("password", req.param("newPwd"));
			return StubServer.ok("密码修改成功");
		});
	}
}
