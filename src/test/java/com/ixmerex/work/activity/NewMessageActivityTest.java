/*
 * Drives the new-message screen from a construction stage, using Robolectric against the stub
 * server that StubTest provides. stage() logs in, points uploads at the stub and opens
 * ConstructionActivity for order P1001, then waits for its trend list to fill. Each test then
 * opens NewMessageActivity from the intent the stage started. It picks photos through pick(),
 * publishes, and hands the result code back to the stage so the stage reloads and the new trend
 * can be checked. AppConfig.UPLOAD_HOST is static and one test changes it mid-run, so stage()
 * always sets it again first.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.api.AppConfig;
import com.ixmerex.work.info.ConstructionNodeTrendInfo;
import com.ixmerex.work.info.ProjectMainInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class NewMessageActivityTest extends StubTest {

	private ConstructionActivity stage() throws Exception {
		loggedIn();
		// The last test points UPLOAD_HOST at a path the stub does not serve, so every stage puts
		// it back to the stub's root before anything uploads.
		AppConfig.UPLOAD_HOST = server.url();
		ProjectMainInfo info = new ProjectMainInfo();
		info.orders = "P1001";
		info.curConstructFlowName = "水电";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstructionActivity.class)
				.putExtra("order", "P1001").putExtra("nodeid", "n2").putExtra("ProjectMainInfo", info);
		ConstructionActivity c = Robolectric.buildActivity(ConstructionActivity.class, intent).setup().get();
		// The trends arrive in a server reply; waiting for a first item makes sure the stage is
		// loaded before a test taps its buttons.
		waitFor(() -> firstTrend(c) != null);
		return c;
	}

	/**
	 * Returns null while the list is empty, so it can serve as a wait condition; the list's
	 * adapter is a HeaderViewListAdapter, so counts and items are read from the adapter it wraps.
	 */
	private static ConstructionNodeTrendInfo firstTrend(ConstructionActivity c) {
		ListView trends = (ListView) c.findViewById(R.id.Lv_construction);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) trends.getAdapter();
		return adapter.getWrappedAdapter().getCount() == 0 ? null : (ConstructionNodeTrendInfo) adapter.getWrappedAdapter().getItem(0);
	}

	/**
	 * populateItems creates the grid's cells. The last cell is the add-photo cell: two picked
	 * paths give three cells. Tapping it starts the selector, and the test answers that started
	 * intent with RESULT_OK and the paths under "select_result", as the selector would.
	 */
	private static void pick(NewMessageActivity n, List<String> paths) {
		GridView photos = n.findViewById(R.id.gv_main);
		shadowOf(photos).populateItems();
		photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_photo).performClick();
		shadowOf(n).receiveResult(shadowOf(n).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("select_result", new ArrayList<String>(paths)));
	}

	@Test
	public void publishesTextAndPhotosToTheStage() throws Exception {
		ConstructionActivity c = stage();
		c.findViewById(R.id.rl_TopRight).performClick();
		Intent open = shadowOf(c).getNextStartedActivity();
		NewMessageActivity n = Robolectric.buildActivity(NewMessageActivity.class, open).setup().get();
		assertEquals("水电", ((TextView) n.findViewById(R.id.cur_construct_flow_name)).getText().toString());
		n.findViewById(R.id.rl_TopRight).performClick();
		assertEquals("请输入动态内容或添加照片", ShadowToast.getTextOfLatestToast());
		((EditText) n.findViewById(R.id.et_content)).setText("打压测试通过");
		// The counter shows what is left of 250 characters: the six typed characters leave 244.
		assertEquals("244/250", ((TextView) n.findViewById(R.id.tv_remaining_words)).getText().toString());

		// two photos picked; the first is looked at and deleted again
		List<String> paths = MultiImageSelectorActivityTest.photos("DCIM/a", "DCIM/b");
		pick(n, paths);
		GridView photos = n.findViewById(R.id.gv_main);
		// Two picked photos plus the trailing add cell make three grid items.
		assertEquals(3, photos.getAdapter().getCount());
		photos.performItemClick(null, 0, 0);
		Intent review = shadowOf(n).getNextStartedActivity();
		// The pager is opened in delete mode, which its top-right delete button relies on.
		assertTrue(review.getBooleanExtra("is_delete_img", false));
		ConstructionImagePagerActivity p = Robolectric.buildActivity(ConstructionImagePagerActivity.class, review).setup().get();
		p.findViewById(R.id.rl_TopRight).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Handing the pager's result back makes the new-message screen drop the deleted first path
		// and keep only the second.
		shadowOf(n).receiveResult(review, Activity.RESULT_OK, shadowOf(p).getResultIntent());
		assertEquals(Arrays.asList(paths.get(1)), n.selectPaths);
		assertEquals(2, photos.getAdapter().getCount());

		n.findViewById(R.id.rl_TopRight).performClick();
		waitFor(n::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// After publishing, the output directory is empty, so the files written there for the
		// upload do not outlive it.
		assertEquals(0, n.outputDir.listFiles().length);
		// The stage reloads its trends only once the opened screen's result is delivered to it.
		shadowOf(c).receiveResult(open, shadowOf(n).getResultCode(), null);
		waitFor(() -> "打压测试通过".equals(firstTrend(c).content));
		assertEquals(1, firstTrend(c).urls.size());
		// The trend's photo URL must be served by the stub with a non-empty body, which shows the
		// upload stored the file.
		try (InputStream in = new URL(firstTrend(c).urls.get(0)).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}
	}

	@Test
	public void aDetailedPhotoStillLargeAtLowestQualityIsPublished() throws Exception {
		ConstructionActivity c = stage();
		c.findViewById(R.id.rl_TopRight).performClick();
		NewMessageActivity n = Robolectric.buildActivity(NewMessageActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
		// 2000x2000 of noise stays above 100 KB as JPEG even at quality 0
		int[] pixels = new Random(1).ints(2000 * 2000).map(p -> p | 0xff000000).toArray();
		// Each pixel is a seeded random value with the alpha byte forced to 0xff, so the image is
		// opaque and the same on every run.
		File photo = File.createTempFile("noise", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(pixels, 2000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		// Only the success toast is checked, so a photo that stays large at the lowest quality
		// must still be published rather than refused.
		pick(n, Arrays.asList(photo.getPath()));
		n.findViewById(R.id.rl_TopRight).performClick();
		waitFor(n::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void publishesToAFinishedProcedureAndReportsAFailedUpload() throws Exception {
		ConstructionActivity c = stage();
		RecyclerView strip = (RecyclerView) c.findViewById(R.id.recyclerview);
		// The strip is measured and laid out at 2000x100 by hand so that it binds view holders and
		// position 0 has an item view to press.
		strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		strip.layout(0, 0, 2000, 100);
		// Long-pressing the first procedure and confirming the dialog opens the new-message screen
		// for procedure p20, which is already finished.
		strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_gongxu).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
		Intent open = shadowOf(c).getNextStartedActivity();
		assertEquals("p20", open.getStringExtra("procedureId"));
		NewMessageActivity n = Robolectric.buildActivity(NewMessageActivity.class, open).setup().get();
		((EditText) n.findViewById(R.id.et_content)).setText("开槽验收");

		pick(n, MultiImageSelectorActivityTest.photos("DCIM/a"));
		// With the upload path missing, the upload fails; the top-right button must be enabled
		// again afterwards so the user can retry.
		AppConfig.UPLOAD_HOST = server.url() + "/missing";
		n.findViewById(R.id.rl_TopRight).performClick();
		waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(n.findViewById(R.id.rl_TopRight).isEnabled());

		// Restoring the host lets the second press publish the same text and photo.
		AppConfig.UPLOAD_HOST = server.url();
		n.findViewById(R.id.rl_TopRight).performClick();
		waitFor(n::isFinishing);
		shadowOf(c).receiveResult(open, shadowOf(n).getResultCode(), null);
		waitFor(() -> "开槽验收".equals(firstTrend(c).content));
		assertEquals(1, firstTrend(c).urls.size());
	}
}
