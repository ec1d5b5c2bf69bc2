/*
 * Exercises three photo screens under Robolectric against the test server's data. The first taps a
 * photo in a construction reply's strip, opens the viewer it launched, and pages back to check the
 * returned page. The second checks that the plain pager keeps its page and dots when recreated and
 * closes from the top-left button. The third confirms a delete in the construction pager and reads
 * which pages remain from the fragments' arguments.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ImageViewersTest extends StubTest {

	@Test
	public void replyPhotoOpensTheViewerWhichReturnsItsPage() throws Exception {
		loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstructionDetailsActivity.class).putExtra("trendid", "t1");
		ConstructionDetailsActivity a = Robolectric.buildActivity(ConstructionDetailsActivity.class, intent).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_refreshListView);
		// The rows come from the server asynchronously. The count is taken from a
		// HeaderViewListAdapter, so it also includes the list's header and footer views.
		waitFor(() -> list.getAdapter().getCount() > 3);
		// Row 0 is asked of the wrapped adapter, so header views don't shift the index.
		View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
		RecyclerView images = (RecyclerView) row.findViewById(R.id.recyclerview);
		// The photo strip is never attached to a window, so it is measured and laid out by hand to
		// a 1000×100 box. Without this no view holders exist and findViewHolderForAdapterPosition
		// returns null.
		images.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		images.layout(0, 0, 1000, 100);
		// Tapping adapter position 1, the second photo, is why the viewer is expected to open on
		// page 1.
		images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_horizontal).performClick();

		Intent viewerIntent = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
		// The viewer is built from the very intent the detail screen started, so it gets exactly
		// the extras that screen put in.
		ImageViewerActivity v = Robolectric.buildActivity(ImageViewerActivity.class, viewerIntent).setup().get();
		ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// The result is read straight after the page change without finishing the viewer, so the
		// viewer must set RESULT_OK and "position" as it pages.
		pager.setCurrentItem(0);
		assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
		assertEquals(0, shadowOf(v).getResultIntent().getIntExtra("position", -1));
	}

	@Test
	public void imagePagerShowsOneDotPerPhoto() throws Exception {
		ArrayList<String> urls = new ArrayList<String>(Arrays.asList(server.url() + "/files/photo1.png", server.url() + "/files/photo2.png"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class).putStringArrayListExtra("image_urls", urls);
		ActivityController<ImagePagerActivity> controller = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup();
		// The page is set on the first instance so that recreate() has a state to carry over.
		controller.get().<ViewPager>findViewById(R.id.pager).setCurrentItem(1);
		// 旋转后还在第二张
		ImagePagerActivity p = controller.recreate().get();
		ViewPager pager = (ViewPager) p.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// There must be one dot in showPointLayout per URL, two here, and they must not be doubled
		// by the recreation.
		assertEquals(2, ((LinearLayout) p.findViewById(R.id.showPointLayout)).getChildCount());
		assertEquals(1, pager.getCurrentItem());
		View dot = ((LinearLayout) p.findViewById(R.id.showPointLayout)).getChildAt(1);
		// The dot of the current page, index 1, must have been created from the green circle
		// mipmap.
		assertEquals(R.mipmap.issue_circlegreen, shadowOf(dot.getBackground()).getCreatedFromResId());
		p.findViewById(R.id.rl_TopLeft).performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	public void deletingAPhotoMovesTheNextOneToItsPage() throws Exception {
		ArrayList<String> urls = new ArrayList<String>();
		for (String name : new String[] {"photo1.png", "photo2.png", "ad.png"})
			urls.add(server.url() + "/files/" + name);
		// "is_delete_img" enables deleting and "image_index" 1 starts on photo2. "selectPath" gets
		// its own copy of the list, so removing from one list doesn't change the other.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstructionImagePagerActivity.class).putExtra("is_delete_img", true)
				.putExtra("image_index", 1).putStringArrayListExtra("image_urls", urls).putStringArrayListExtra("selectPath", new ArrayList<String>(urls));
		ConstructionImagePagerActivity p = Robolectric.buildActivity(ConstructionImagePagerActivity.class, intent).setup().get();
		p.findViewById(R.id.rl_TopRight).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
		// Only fragments still added and not detached count as shown. Pages dropped from the pager
		// may linger in the manager's list, or be null.
		Set<String> shown = new HashSet<String>();
		for (Fragment f : p.getSupportFragmentManager().getFragments())
			if (f != null && f.isAdded() && !f.isDetached())
				shown.add(f.getArguments().getString("url"));
		// Deleting photo2 at index 1 leaves photo1 and ad.png live, so ad.png has moved into the
		// deleted photo's page.
		assertEquals(new HashSet<String>(Arrays.asList(server.url() + "/files/photo1.png", server.url() + "/files/ad.png")), shown);
	}
}
