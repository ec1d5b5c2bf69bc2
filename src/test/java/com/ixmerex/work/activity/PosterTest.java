package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PosterTest extends StubTest {

	private boolean loaded(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++)
			if (((ImageView) pager.getChildAt(i)).getDrawable() == null)
				return false;
		return pager.getChildCount() == 2;
	}

	@Test
	public void goodsAlbumShowsItsImagesWithDotsAndTurnsByItself() throws Exception {
		loggedIn();
		GoodsDetailActivity g = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("skuCode", "SKU1")).setup().get();
		ViewGroup poster = (ViewGroup) g.findViewById(R.id.main_posterView);
		ViewPager pager = (ViewPager) poster.findViewById(R.id.posterview);
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		assertEquals(2, ((ViewGroup) poster.findViewById(R.id.showPointLayout)).getChildCount());
		waitFor(() -> loaded(pager));
		assertEquals(0, pager.getCurrentItem());
		waitFor(() -> pager.getCurrentItem() == 1);
	}
}
