/*
 * Checks two banner widgets. MainMyPosterViewt on the goods detail screen shows its images with
 * one dot per page and turns pages by itself. Built on their own, MainMyPosterViewt and
 * MyPosterView are tested without dots and report a tapped page's position to their listener.
 * loaded() serves as a wait condition for images that load in the background, and layOut() gives
 * views made outside a layout a fixed 320x180 size so their pages exist.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.info.ImgInfo;
import com.ixmerex.work.widget.pagemove.MainMyPosterViewt;
import com.ixmerex.work.widget.pagemove.MyPosterView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PosterTest extends StubTest {

	/**
	 * False while any page has no drawable yet; true only once exactly two pages exist and both
	 * are loaded.
	 */
	private boolean loaded(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++)
			if (((ImageView) pager.getChildAt(i)).getDrawable() == null)
				return false;
		return pager.getChildCount() == 2;
	}

	/**
	 * Views created directly get no layout pass in the test, so they are measured and laid out at
	 * exactly 320x180.
	 */
	private static void layOut(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(180, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 320, 180);
	}

	@Test
	public void goodsAlbumShowsItsImagesWithDotsAndTurnsByItself() throws Exception {
		loggedIn();
		GoodsDetailActivity g = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("skuCode", "SKU1")).setup().get();
		MainMyPosterViewt poster = (MainMyPosterViewt) g.findViewById(R.id.main_posterView);
		ViewPager pager = (ViewPager) poster.findViewById(R.id.posterview);
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		assertEquals(2, ((ViewGroup) poster.findViewById(R.id.showPointLayout)).getChildCount());
		waitFor(() -> loaded(pager));
		// each image is scaled to the screen width and the banner's height
		Bitmap shown = ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
		assertEquals(g.getWidth(), shown.getWidth());
		assertEquals((int) g.getResources().getDimension(R.dimen.myPosterHeight), shown.getHeight());
		assertEquals(0, pager.getCurrentItem());
		// The album starts on page 0 and must move to page 1 on its own; leftScroll then turns it
		// back to 0.
		waitFor(() -> pager.getCurrentItem() == 1);
		poster.leftScroll();
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void bannersWithoutDotsShowTheirPagesAndReportTaps() throws Exception {
		Activity g = Robolectric.buildActivity(Activity.class).setup().get();
		List<Integer> taps = new ArrayList<>();
		// the listener comes after the data
		MainMyPosterViewt poster = new MainMyPosterViewt(g, null);
		g.setContentView(poster);
		// The false flag is the dot-less case this test covers; a single remote image is the data.
		poster.setData(Collections.singletonList(new ImgInfo(server.url() + "/files/goods.png")), false);
		// The listener set after the data must still get taps: clicking page 0 records 0.
		poster.setMyOnClickListener(taps::add);
		layOut(poster);
		((ViewPager) poster.findViewById(R.id.posterview)).getChildAt(0).performClick();
		// the data comes after the banner is laid out, as a server reply does
		MyPosterView drawn = new MyPosterView(g, null);
		g.setContentView(drawn);
		layOut(drawn);
		// Local drawable ids are the data here, set after layout, with the same listener.
		drawn.setData(new int[] {R.mipmap.f001, R.mipmap.f002, R.mipmap.f003}, taps::add, false);
		ViewPager pager = (ViewPager) drawn.findViewById(R.id.posterview);
		// lets the scroll to the start page finish, as drawing frames would
		for (int i = 0; i < 3; i++) {
			// Each round advances the looper a second and steps the pager's scroller, so three
			// rounds let the move to the start page settle.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			pager.computeScroll();
		}
		assertEquals(3, pager.getChildCount());
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart make a tap on the current page, which
		// records 0 again, so taps ends as [0, 0].
		drawn.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 90, 0));
		drawn.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 90, 0));
		assertEquals(List.of(0, 0), taps);
	}
}
