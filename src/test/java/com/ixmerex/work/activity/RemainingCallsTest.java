/*
 * Calls ServiceApi methods straight from a bare activity and checks both each reply and the
 * changes the server makes to its data. Replies are taken off a queue in arrival order, so each
 * call's reply is read before the next call is made. The test ends by logging out: a later call,
 * refused for its dead session, logs the app out locally.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ProblemGoodsInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** ServiceApi calls that no screen makes: each reaches the stand-in and hands its reply on. */
public class RemainingCallsTest extends StubTest {

	/**
	 * Records every RETURN_Data callback as {flag, body}, so the test can read them in the order
	 * they arrived.
	 */
	public static class Caller extends BaseActivity {
		final List<Object[]> replies = new ArrayList<Object[]>();

		@Override
		public void RETURN_Data(String body, int flag, boolean fromCache) {
			replies.add(new Object[] {flag, body});
		}
	}

	/**
	 * Waits for the oldest recorded reply, removes it, and checks that it came with the expected
	 * flag and a backView status of 200. For example, materialOrder is expected with flag 1 and
	 * oneKeyCheck with flag 3.
	 */
	private JSONObject reply(Caller c, int code) throws Exception {
		waitFor(() -> !c.replies.isEmpty());
		Object[] r = c.replies.remove(0);
		assertEquals(code, r[0]);
		JSONObject body = JSON.parseObject((String) r[1]);
		assertEquals(200, body.getJSONObject("backView").getIntValue("status"));
		return body;
	}

	/**
	 * Reads the server's live data rather than a reply, so it shows what earlier calls changed.
	 */
	private JSONObject goods(int i) {
		return server.data().getJSONObject("materials").getJSONObject("P1001").getJSONArray("goods").getJSONObject(i);
	}

	@Test
	public void callsNoScreenMakesReachTheStandIn() throws Exception {
		loggedIn();
		Caller c = Robolectric.buildActivity(Caller.class).setup().get();
		AppConfig.serviceApi.materialOrder(c, "P1001");
		JSONArray batches = reply(c, 1).getJSONArray("orderBatchList");
		assertEquals("第二批", batches.getJSONObject(1).getString("orderBatchName"));
		JSONArray first = batches.getJSONObject(0).getJSONArray("orderGoodsReceivingWithOrderBatchList");
		assertEquals(2, first.size());
		assertEquals(500, first.getJSONObject(0).getIntValue("totalPrice"));

		AppConfig.serviceApi.oneKeyCheck(c, "g1");
		reply(c, 3);
		assertEquals("01", goods(0).getString("inspectionStatus"));

		AppConfig.serviceApi.submitProblem(c, JSON.toJSONString(Arrays.asList(new ProblemGoodsInfo("g2", "02", "破损"))));
		reply(c, 3);
		assertEquals("破损", goods(1).getString("remark"));
		assertEquals("02", goods(1).getString("inspectionStatus"));
		// an unknown id and a rejection without a reason are refused
		for (String refused : new String[] {"[{\"id\":\"x\",\"status\":\"01\"}]", "[{\"id\":\"g1\",\"status\":\"02\"}]"}) {
			AppConfig.serviceApi.submitProblem(c, refused);
			waitFor(() -> !c.replies.isEmpty());
			assertEquals(400, JSON.parseObject((String) c.replies.remove(0)[1]).getJSONObject("backView").getIntValue("status"));
		}
		// The refused submissions left g1 as oneKeyCheck set it.
		assertEquals("01", goods(0).getString("inspectionStatus"));
		AppConfig.serviceApi.problemGoodsList(c, "1", "P1001");
		assertEquals("g2", reply(c, 1).getJSONArray("problemGoodsList").getJSONObject(0).getString("id"));

		AppConfig.serviceApi.getItemList(c, "u1");
		assertFalse(reply(c, 2).getJSONArray("itemList").isEmpty());

		AppConfig.serviceApi.getprojectDetail(c, "PK1", "D1");
		assertEquals("PK1", reply(c, 0).getJSONObject("project").getString("skuCode"));

		// after logout the server no longer knows the session, so the next call logs the app out
		AppConfig.serviceApi.logout(c);
		AppConfig.serviceApi.materialOrder(c, "P1001");
		// waitFor runs this check again until it holds, so the call is repeated until one is
		// refused and the LOGIN flag turns false.
		waitFor(() -> {
			// a reply means the call overtook the logout: ask again
			if (!c.replies.isEmpty()) {
				c.replies.clear();
				AppConfig.serviceApi.materialOrder(c, "P1001");
			}
			return !prefs().getBoolean("LOGIN", true);
		});
		assertFalse(prefs().getString("USER_ID", "").length() > 0);
	}
}
