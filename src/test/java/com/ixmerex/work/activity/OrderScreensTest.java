/*
 * Exercises the order screens of order P1001 against the stub server. These are the bill of
 * quantities with its folding groups, the package and goods details reached from its child rows,
 * material acceptance per batch, and the unfreeze centre. Each screen is built from an intent that
 * carries the order under "order". Texts are read straight from their TextViews, and the main
 * looper is idled after data or expansion changes so the lists lay out their new rows. After a
 * submission, the test checks the stub's stored state through server.data().
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.alibaba.fastjson.JSONArray;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.info.CheckChildInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderScreensTest extends StubTest {

	/**
	 * Targets the screen by package and class name and puts P1001 under "order"; a later putExtra
	 * with the same key replaces it, which is how the P1002 case is opened.
	 */
	private static Intent order(Class<?> screen) {
		return new Intent().setClassName("com.ixmerex.work", screen.getName()).putExtra("order", "P1001");
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Looks ids up in the decor view, so any view in the activity's window can be read.
	 */
	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Expanding a group or changing an adapter posts layout work to the main looper; running it
	 * makes getChildCount and getChildAt reflect the new rows.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the bill of quantities of P1001 and taps a child row of the first group. */
	private QuantityOrderActivity quantity() throws Exception {
		loggedIn();
		QuantityOrderActivity a = Robolectric.buildActivity(QuantityOrderActivity.class, order(QuantityOrderActivity.class)).setup().get();
		// The total is filled only when the server's reply arrives, so a non-empty total means the
		// list is loaded.
		waitFor(() -> text(a, R.id.tv_total_money).length() > 0);
		return a;
	}

	/**
	 * Expands group 0 only if it is collapsed, because tapping an expanded group folds it. The
	 * group header is child 0 of the list, so its row n sits at 1 + n.
	 */
	private Intent tapChild(QuantityOrderActivity a, int child) {
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.el_quantity_order);
		if (!list.isGroupExpanded(0))
			list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		list.getChildAt(1 + child).findViewById(R.id.ll_project).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void quantityOrderShowsTotalAndGroupsThatFold() throws Exception {
		QuantityOrderActivity a = quantity();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.el_quantity_order);
		// The order total (5900) is larger than the first group's 3500, so the total covers every
		// group, not just the first.
		assertEquals("¥5900.00", text(a, R.id.tv_total_money));
		idle();
		// Both groups are collapsed at first, so only two header views exist.
		assertEquals(2, list.getChildCount());
		View group = list.getChildAt(0);
		assertEquals("1", text(group, R.id.tv_postion));
		assertEquals("水电改造", text(group, R.id.tv_quantity_group_name));
		assertEquals("¥3500.00", text(group, R.id.tv_group_money));
		list.performItemClick(group, 0, 0);
		idle();
		// Expanding the first group adds its two rows to the two headers, giving four views; index
		// 2 is its second row.
		assertEquals(4, list.getChildCount());
		View row = list.getChildAt(2);
		assertEquals("防水涂料", text(row, R.id.tv_projectName));
		assertEquals("2.5桶", text(row, R.id.tv_projectNum));
		assertEquals("¥500.00", text(row, R.id.tv_projectMoney));
		assertEquals(View.VISIBLE, row.findViewById(R.id.view_left_line).getVisibility());
		// Tapping the expanded header again folds the group, back to two views.
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		assertEquals(2, list.getChildCount());

		// an order with no fees has no list to show
		QuantityOrderActivity none = Robolectric.buildActivity(QuantityOrderActivity.class, order(QuantityOrderActivity.class).putExtra("order", "P1002")).setup().get();
		// P1002 has no fees: the screen reports the failed list with a toast and keeps its total
		// at ¥0.00.
		waitFor(() -> "工料清单获取异常".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("¥0.00", text(none, R.id.tv_total_money));
	}

	@Test
	public void packageRowOpensItsDetailWithImages() throws Exception {
		Intent intent = tapChild(quantity(), 0);
		assertEquals(ProjectDetailActivity.class.getName(), intent.getComponent().getClassName());
		ProjectDetailActivity p = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
		assertEquals("卫生间防水套餐", text(p, R.id.tv_Title));
		waitFor(() -> text(p, R.id.tv_ProjectDescription).contains("闭水试验48小时"));
		// Each image URL gets a view in imageLayout. Tapping the second one opens the pager with
		// the whole URL list.
		assertEquals(View.VISIBLE, p.imageLayout.getVisibility());
		assertEquals(server.url() + "/files/goods.png", p.imageUrls.get(0));
		assertEquals(2, ((LinearLayout) p.imageLayout).getChildCount());
		((LinearLayout) p.imageLayout).getChildAt(1).performClick();
		Intent pager = shadowOf(p).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		// The pager receives every URL under "image_urls", not only the tapped one.
		assertEquals(p.imageUrls, pager.getStringArrayListExtra("image_urls"));
	}

	@Test
	public void goodsRowOpensTheSkuDetail() throws Exception {
		QuantityOrderActivity a = quantity();
		// Child 1 of the first group is a goods row, which opens the SKU detail instead of the
		// package detail.
		Intent intent = tapChild(a, 1);
		assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
		GoodsDetailActivity g = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
		waitFor(() -> text(g, R.id.tv_price).length() > 0);
		assertEquals("¥200.00", text(g, R.id.tv_price));
		assertEquals("防水涂料 聚氨酯 灰色 20kg/桶 示例防水 示例建材", text(g, R.id.tv_content) + " " + text(g, R.id.tv_texture) + " "
				+ text(g, R.id.tv_color) + " " + text(g, R.id.tv_spec) + " " + text(g, R.id.tv_band) + " " + text(g, R.id.tv_supplierName));
		assertEquals(View.GONE, g.findViewById(R.id.tv_good_sold_out).getVisibility());
		assertEquals(View.VISIBLE, g.findViewById(R.id.sv_content).getVisibility());

		// SKU2 loads with its sold-out label shown; the unknown code X shows the no-data view and
		// hides the content.
		GoodsDetailActivity soldOut = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("skuCode", "SKU2")).setup().get();
		waitFor(() -> text(soldOut, R.id.tv_price).length() > 0);
		assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_good_sold_out).getVisibility());
		GoodsDetailActivity none = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("skuCode", "X")).setup().get();
		waitFor(() -> none.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, none.findViewById(R.id.sv_content).getVisibility());
	}

	@Test
	public void materialsAreAcceptedOrRejectedWithAReasonPerBatch() throws Exception {
		loggedIn();
		NewMaterialListActivity a = Robolectric.buildActivity(NewMaterialListActivity.class, order(NewMaterialListActivity.class)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_material);
		waitFor(() -> list.getAdapter().getCount() == 2);
		idle();
		RecyclerView tabs = (RecyclerView) a.findViewById(R.id.recyclerview);
		assertEquals("第二批", text(tabs.getChildAt(1), R.id.orderbatch_num));
		// Rows start unconfirmed; one row is accepted and the other rejected, and rejecting
		// reveals the reason field.
		assertEquals("未确认", text(list.getChildAt(0), R.id.tv_product_check));
		assertEquals("¥500.00", text(list.getChildAt(0), R.id.tv_productMoney));
		list.getChildAt(0).findViewById(R.id.btn_dagou).performClick();
		View rejected = list.getChildAt(1);
		rejected.findViewById(R.id.btn_dacha).performClick();
		assertEquals(View.VISIBLE, rejected.findViewById(R.id.ll_reason).getVisibility());
		// A rejected row without a reason stops the confirm step with a toast, and no dialog is
		// left showing.
		a.findViewById(R.id.tv_confirm).performClick();
		assertEquals("请填写拒收原因！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		((EditText) rejected.findViewById(R.id.ev_reason)).setText(" 破损 ");
		// The reason is typed with spaces around it; the stub receives it trimmed.
		a.findViewById(R.id.tv_confirm).performClick();
		waitFor(() -> "已确认".equals(text(list.getChildAt(0), R.id.tv_product_check)));
		JSONArray goods = server.data().getJSONObject("materials").getJSONObject("P1001").getJSONArray("goods");
		// The rejected item is stored with inspection status 02, and after the refresh its row
		// shows the platform-intervention status.
		assertEquals("02", goods.getJSONObject(1).getString("inspectionStatus"));
		assertEquals("破损", goods.getJSONObject(1).getString("remark"));
		assertEquals("平台介入", text(list.getChildAt(1), R.id.tv_product_check));

		// Tapping the second batch tab reloads the list with that batch's single item.
		tabs.getChildAt(1).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("踢脚线", ((CheckChildInfo) list.getAdapter().getItem(0)).goodsName);
		// The contact button opens the dialer with ACTION_DIAL, so the user still has to place the
		// call.
		a.findViewById(R.id.call_us).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void unfreezeCenterListsStagesAndAppliesForADueOne() throws Exception {
		loggedIn();
		ManageUnfreezeActivity a = Robolectric.buildActivity(ManageUnfreezeActivity.class, order(ManageUnfreezeActivity.class)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_ManageUnfreeze);
		// The stub holds three stages: the first can be applied for, the second cannot yet, the
		// third is already unfrozen.
		waitFor(() -> list.getAdapter().getCount() == 3);
		idle();
		assertEquals("首期款解冻 ¥3000.00 申请解冻", text(list.getChildAt(0), R.id.tv_title) + " " + text(list.getChildAt(0), R.id.tv_money)
				+ " " + text(list.getChildAt(0), R.id.tv_JieDong));
		assertEquals("不可申请", text(list.getChildAt(1), R.id.tv_JieDong));
		// performClick returns false when no click listener is attached, so the not-yet-due button
		// reacts to nothing.
		assertTrue(!list.getChildAt(1).findViewById(R.id.tv_JieDong).performClick());
		assertEquals("已解冻", text(list.getChildAt(2), R.id.tv_JieDong));
		list.getChildAt(0).findViewById(R.id.tv_JieDong).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_submit_sure).performClick();
		waitFor(() -> "等待解冻".equals(text(list.getChildAt(0), R.id.tv_JieDong)));
		// After the confirmation, the stub stores status 1 for the first stage and its row shows
		// the waiting label.
		assertEquals("1", server.data().getJSONObject("unfreezes").getJSONObject("P1001").getJSONArray("unfreezeInfoList").getJSONObject(0).getString("status"));
	}
}
