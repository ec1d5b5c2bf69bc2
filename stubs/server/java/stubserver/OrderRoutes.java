// Stand-in for the app's HTTP server, written for tests and local runs: bill of quantities, goods and package details, materials, unfreeze center.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

class OrderRoutes {

	static void register(final StubServer s) {
		// 工料清单：每项金额 = 单价 x 数量，分组与总价由各项相加
		s.route("/order/getFeeByType", req -> {
			JSONArray groups = s.data().getJSONObject("feeGroups").getJSONArray(req.param("orders"));
			if (groups == null)
				return StubServer.fail(404, "订单不存在");
			BigDecimal sum = BigDecimal.ZERO;
			JSONArray children = new JSONArray();
			for (Object g : groups) {
				JSONObject group = ((JSONObject) g).clone(), out = new JSONObject();
				BigDecimal groupSum = BigDecimal.ZERO;
				JSONArray items = new JSONArray();
				for (Object i : group.getJSONArray("children")) {
					JSONObject item = ((JSONObject) i).clone();
					BigDecimal amount = item.getBigDecimal("price").multiply(item.getBigDecimal("quantity"));
					item.put("amount", amount);
					item.put("imgUrl", s.abs(item.getString("imgUrl")));
					groupSum = groupSum.add(amount);
					items.add(item);
				}
				out.put("key", group.getString("key"));
				out.put("amount", groupSum);
				out.put("children", items);
				children.add(out);
				sum = sum.add(groupSum);
			}
			JSONObject orders = new JSONObject();
			orders.put("orders", req.param("orders"));
			orders.put("projectSumAmt", sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("orders", orders);
			// 没有费用的订单不带 children
			if (!children.isEmpty())
				reply.put("children", children);
			return reply;
		});
		// 包详情：描述中的图片地址改为本服务的地址
		s.route("/design/getProjectDetail", req -> {
			for (Object o : s.data().getJSONArray("designs")) {
				JSONObject d = (JSONObject) o;
				if (d.getString("skuCode").equals(req.param("skuCode")) && d.getString("designCode").equals(req.param("designCode"))) {
					JSONObject project = new JSONObject();
					project.put("skuCode", d.getString("skuCode"));
					project.put("description", d.getString("description").replace("src=\"/files/", "src=\"" + s.url() + "/files/"));
					JSONObject reply = StubServer.ok("获取成功");
					reply.put("project", project);
					return reply;
				}
			}
			return StubServer.fail(404, "项目不存在");
		});
		// 商品详情
		s.route("/design/getProductDetail", req -> {
			JSONObject p = s.data().getJSONObject("products").getJSONObject(String.valueOf(req.param("skuCode")));
			if (p == null)
				return StubServer.fail(404, "商品不存在");
			JSONObject sku = p.getJSONObject("sku").clone();
			JSONArray albums = new JSONArray();
			for (Object a : sku.getJSONArray("albums")) {
				JSONObject album = new JSONObject();
				album.put("url", s.abs(((JSONObject) a).getString("url")));
				albums.add(album);
			}
			sku.put("albums", albums);
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("sku", sku);
			reply.put("item", p.getJSONObject("item"));
			return reply;
		});
		// 物料清单：批次名与该批次（从1起）的物料
		s.route("/constructor/goods/getMaterials", req -> {
			JSONObject m = s.data().getJSONObject("materials").getJSONObject(String.valueOf(req.param("orders")));
			if (m == null)
				return StubServer.fail(404, "订单不存在");
			int batch = Integer.parseInt(req.param("batch"));
			JSONArray goods = new JSONArray();
			for (Object o : m.getJSONArray("goods")) {
				JSONObject g = ((JSONObject) o).clone();
				if (g.getIntValue("batch") != batch)
					continue;
				g.put("goodsPic", s.abs(g.getString("goodsPic")));
				g.put("totalPrice", g.getBigDecimal("goodsPrice").multiply(g.getBigDecimal("quantity")));
				goods.add(g);
			}
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("batchNameList", m.getJSONArray("batches"));
			reply.put("orderGoodsReceivingWithOrderBatchList", goods);
			return reply;
		});
		// 验收：01 收货（已确认），02 拒收（须有原因，转平台介入）；只收本批次未确认的物料
		s.route("/constructor/goods/checkAccept", req -> {
			JSONObject m = s.data().getJSONObject("materials").getJSONObject(String.valueOf(req.param("orders")));
			if (m == null)
				return StubServer.fail(404, "订单不存在");
			JSONArray checks = JSON.parseArray(req.param("checkAccept"));
			int batch = Integer.parseInt(req.param("sortNo"));
			for (Object c : checks) {
				JSONObject check = (JSONObject) c;
				JSONObject g = find(m.getJSONArray("goods"), check.getString("id"));
				String status = check.getString("status");
				if (g == null || g.getIntValue("batch") != batch || !"00".equals(g.getString("inspectionStatus")))
					return StubServer.fail(400, "物料不可验收");
				if (!"01".equals(status) && !"02".equals(status))
					return StubServer.fail(400, "验收状态错误");
				if ("02".equals(status) && StubServer.isEmpty(check.getString("remark")))
					return StubServer.fail(400, "请填写拒收原因");
			}
			for (Object c : checks) {
				JSONObject check = (JSONObject) c;
				JSONObject g = find(m.getJSONArray("goods"), check.getString("id"));
				g.put("status", check.getString("status"));
				g.put("inspectionStatus", check.getString("status"));
				g.put("remark", check.getString("remark"));
			}
			return StubServer.ok("提交成功");
		});
		// 解冻中心：开工天数与各期解冻
		s.route("/constructor/construction/unfreezeCenter", req -> {
			JSONObject u = s.data().getJSONObject("unfreezes").getJSONObject(String.valueOf(req.param("orders")));
			if (u == null)
				return StubServer.fail(404, "订单不存在");
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("day", u.getIntValue("day"));
			reply.put("unfreezeInfoList", u.getJSONArray("unfreezeInfoList"));
			return reply;
		});
		// 申请解冻：未申请且开工天数已到的一期变为解冻中
		s.route("/constructor/construction/applyUnfreeze", req -> {
			for (Object o : s.data().getJSONObject("unfreezes").values()) {
				JSONObject u = (JSONObject) o;
				JSONObject info = find(u.getJSONArray("unfreezeInfoList"), req.param("id"));
				if (info == null)
					continue;
				if (!"0".equals(info.getString("status")) || u.getIntValue("day") < info.getIntValue("day"))
					return StubServer.fail(400, "不可申请解冻");
				info.put("status", "1");
				return StubServer.ok("申请成功");
			}
			return StubServer.fail(404, "解冻记录不存在");
		});
	}

	static JSONObject find(JSONArray list, String id) {
		for (Object o : list) {
			if (((JSONObject) o).getString("id").equals(id))
				return (JSONObject) o;
		}
		return null;
	}
}
