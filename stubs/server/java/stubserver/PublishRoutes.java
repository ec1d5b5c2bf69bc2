// Stand-in for the app's HTTP server, written for tests and local runs: publishing a trend to a procedure,
// its photos taken from the upload service (UploadRoutes).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class PublishRoutes {

	static void register(final StubServer s) {
		// 发布动态：发到 procedureId 的工序，没有时发到订单施工中的阶段的当前工序；urls 是上传时的路径，逗号分隔
		s.route(ConstructionRoutes.P + "publishTrend", req -> {
			if (req.user() == null)
				return StubServer.fail(401, "请先登录");
			JSONObject order = s.data().getJSONObject("construction").getJSONObject(req.param("orders"));
			if (order == null)
				return StubServer.fail(404, "订单不存在");
			JSONObject node = null, procedure = null;
			for (Object n : order.getJSONArray("nodes"))
				for (Object o : ((JSONObject) n).getJSONArray("procedures")) {
					JSONObject p = (JSONObject) o;
					if (req.param("procedureId") == null ? p.getIntValue("status") == 1 : p.getString("procedureId").equals(req.param("procedureId"))) {
						node = (JSONObject) n;
						procedure = p;
					}
				}
			if (procedure == null)
				return StubServer.fail(404, "工序不存在");
			JSONArray urls = new JSONArray();
			JSONObject uploads = s.data().getJSONObject("uploads");
			for (String path : StubServer.isEmpty(req.param("urls")) ? new String[0] : req.param("urls").split(",")) {
				JSONObject up = uploads == null ? null : uploads.getJSONObject(path);
				if (up == null || up.getString("url") == null)
					return StubServer.fail(400, "图片未上传");
				urls.add(up.getString("url"));
			}
			if (StubServer.isEmpty(req.param("content")) && urls.isEmpty())
				return StubServer.fail(400, "内容不能为空");
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			Date now = new Date();
			long day = 1;
			if (node.getString("startTime") != null)
				day += (now.getTime() - format.parse(node.getString("startTime")).getTime()) / 86400000L;
			JSONObject trend = new JSONObject();
			trend.put("id", "t" + System.nanoTime());
			trend.put("procedureId", procedure.get("procedureId"));
			trend.put("content", req.param("content"));
			trend.put("createTime", format.format(now));
			trend.put("createDay", String.valueOf(day));
			trend.put("satisfaction", 0);
			trend.put("urls", urls);
			trend.put("replyList", new JSONArray());
			s.data().getJSONArray("trends").add(0, trend);
			return StubServer.ok("发布成功");
		});
	}
}
