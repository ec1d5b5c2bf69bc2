// Stand-in for the app's HTTP server, written for tests and local runs: the older arrival, inspection and problem-goods calls on the materials data.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

class GoodsRoutes {

	static JSONObject materials(StubServer s, StubServer.Request req) {
		return s.data().getJSONObject("materials").getJSONObject(String.valueOf(req.param("orders")));
	}

	/** 该批次（从1起）的物料，只取给定状态的（status 为 null 时全取） */
	static JSONArray goods(StubServer s, JSONObject m, int batch, String status) {
		JSONArray list = new JSONArray();
		for (Object o : m.getJSONArray("goods")) {
			JSONObject g = ((JSONObject) o).clone();
			if (g.getIntValue("batch") == batch && (status == null || status.equals(g.getString("status")))) {
				g.put("goodsPic", s.abs(g.getString("goodsPic")));
				g.put("totalPrice", g.getBigDecimal("goodsPrice").multiply(g.getBigDecimal("quantity")));
				list.add(g);
			}
		}
		return list;
	}

	/** 各订单物料中的该物料 */
	static JSONObject find(StubServer s, String id) {
		for (Object o : s.data().getJSONObject("materials").values()) {
			JSONObject g = OrderRoutes.find(((JSONObject) o).getJSONArray("goods"), id);
			if (g != null)
				return g;
		}
		return null;
	}

	static void register(final StubServer s) {
		// 到货清单：按批次分组
		s.route("/constructor/goods/getArrivalGoods", req -> {
			JSONObject m = materials(s, req);
			if (m == null)
				return StubServer.fail(404, "订单不存在");
			JSONArray groups = new JSONArray();
			JSONArray batches = m.getJSONArray("batches");
			for (int i = 0; i < batches.size(); i++) {
				JSONObject group = new JSONObject();
				group.put("orderBatchName", batches.getString(i));
				group.put("orderGoodsReceivingWithOrderBatchList", goods(s, m, i + 1, null));
				groups.add(group);
			}
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("orderBatchList", groups);
			return reply;
		});
		// 一键验收：ids 以逗号分隔，未确认的物料都收货
		s.route("/constructor/goods/inspectGoods", req -> {
			if (StubServer.isEmpty(req.param("ids")))
				return StubServer.fail(400, "缺少参数ids");
			int n = 0;
			for (Object o : s.data().getJSONObject("materials").values())
				for (Object g : ((JSONObject) o).getJSONArray("goods"))
					if (Arrays.asList(req.param("ids").split(",")).contains(((JSONObject) g).getString("id"))
							&& "00".equals(((JSONObject) g).getString("inspectionStatus"))) {
						((JSONObject) g).fluentPut("status", "01").put("inspectionStatus", "01");
						n++;
					}
			return n == 0 ? StubServer.fail(400, "没有可验收的物料") : StubServer.ok("验收成功");
		});
		// 问题物料：problemGoods 为 [{id,status,remark}]，02 拒收须有原因
		s.route("/constructor/goods/updateGoodsProblem", req -> {
			JSONArray problems = JSON.parseArray(req.param("problemGoods"));
			for (Object p : problems) {
				if (find(s, ((JSONObject) p).getString("id")) == null)
					return StubServer.fail(400, "物料不存在");
				if ("02".equals(((JSONObject) p).getString("status")) && StubServer.isEmpty(((JSONObject) p).getString("remark")))
					return StubServer.fail(400, "请填写拒收原因");
			}
			for (Object p : problems)
				find(s, ((JSONObject) p).getString("id")).fluentPut("status", ((JSONObject) p).getString("status"))
						.fluentPut("inspectionStatus", ((JSONObject) p).getString("status")).put("remark", ((JSONObject) p).getString("remark"));
			return StubServer.ok("提交成功");
		});
		// 该批次的拒收物料
		s.route("/constructor/goods/goGoodsProblemHome", req -> {
			JSONObject m = materials(s, req);
			if (m == null)
				return StubServer.fail(404, "订单不存在");
			JSONObject reply = StubServer.ok("获取成功");
			reply.put("problemGoodsList", goods(s, m, Integer.parseInt(req.param("orderBatch")), "02"));
			return reply;
		});
	}
}
