package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class ImageViewersTest extends StubTest {

	@Test
	public void replyPhotoOpensTheViewerWhichReturnsItsPage() throws Exception {
		loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstructionDetailsActivity.class).putExtra("trendid", "t1");
		ConstructionDetailsActivity a = Robolectric.buildActivity(ConstructionDetailsActivity.class, intent).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_refreshListView);
		waitFor(() -> list.getAdapter().getCount() > 3);
		View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
		RecyclerView images = (RecyclerView) row.findViewById(R.id.recyclerview);
		images.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		images.layout(0, 0, 1000, 100);
		images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_horizontal).performClick();

		Intent viewerIntent = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
		ImageViewerActivity v = Robolectric.buildActivity(ImageViewerActivity.class, viewerIntent).setup().get();
		ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
		assertEquals(0, shadowOf(v).getResultIntent().getIntExtra("position", -1));
	}

	@Test
	public void imagePagerShowsOneDotPerPhoto() throws Exception {
		ArrayList<String> urls = new ArrayList<String>(Arrays.asList(server.url() + "/files/photo1.png", server.url() + "/files/photo2.png"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class).putStringArrayListExtra("image_urls", urls);
		ImagePagerActivity p = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) p.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, ((LinearLayout) p.findViewById(R.id.showPointLayout)).getChildCount());
		pager.setCurrentItem(1);
		View dot = ((LinearLayout) p.findViewById(R.id.showPointLayout)).getChildAt(1);
		assertEquals(R.mipmap.issue_circlegreen, shadowOf(dot.getBackground()).getCreatedFromResId());
		p.findViewById(R.id.rl_TopLeft).performClick();
		assertTrue(p.isFinishing());
	}
}
