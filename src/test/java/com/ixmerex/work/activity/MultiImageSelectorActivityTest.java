/*
 * Covers the photo picker. Media stands in for the media store, and photos() writes small JPEG
 * files into folders and registers them. openPicker waits for the grid and for Picasso's first
 * decode. The first test picks across folders and hands the result back to the publish screen. The
 * second checks the selection limit and the camera shot.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiImageSelectorActivityTest extends StubTest {

	/** The phone's pictures, as MediaStore lists them. */
	public static class Media extends ContentProvider {
		/**
		 * photos() and query share this static list. photos() clears it first, so only the current
		 * call's files are listed.
		 */
		static final List<String> paths = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Each row holds one value, so the query must ask for exactly one column. MatrixCursor
			// rejects a row whose length differs from its column count.
			MatrixCursor c = new MatrixCursor(projection);
			for (String p : paths)
				c.addRow(new Object[] {p});
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Puts pictures on the phone (dir/name.jpg, each a small image) and returns their paths. */
	static List<String> photos(String... names) throws Exception {
		Media.paths.clear();
		// The temporary file is deleted right away. Only its unique path is kept, as the root
		// folder that mkdirs creates below.
		File root = File.createTempFile("sdcard", "");
		root.delete();
		for (String name : names) {
			File f = new File(root, name + ".jpg");
			f.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(f)) {
				// Each file is a real 40×30 JPEG, so decoding and thumbnails work on it.
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			Media.paths.add(f.getAbsolutePath());
		}
		// Registering under the "media" authority sends MediaStore queries to Media.
		Robolectric.setupContentProvider(Media.class, "media");
		return Media.paths;
	}

	static MultiImageSelectorActivity openPicker(Intent intent, int cells) throws Exception {
		MultiImageSelectorActivity m = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
		GridView grid = m.findViewById(R.id.grid);
		// cells counts the photos plus the camera cell at position 0; three photos give four
		// cells.
		waitFor(() -> grid.getAdapter().getCount() == cells);
		// Picasso 2.5.2's stats divide by the decoded count when a transform is counted, and the
		// looper reset between tests may drop a decode's message: let one decode be counted first
		waitFor(() -> Picasso.with(m).getSnapshot().originalBitmapCount > 0);
		return m;
	}

	@Test
	public void picksPhotosByFolderAndReturnsThemToThePublishScreen() throws Exception {
		List<String> paths = photos("DCIM/a", "DCIM/b", "shots/c");
		NewMessageActivity n = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
		GridView photos = n.findViewById(R.id.gv_main);
		// The GridView has no children until populateItems creates them from its adapter.
		shadowOf(photos).populateItems();
		photos.getChildAt(0).findViewById(R.id.iv_photo).performClick();
		Intent pick = shadowOf(n).getNextStartedActivity();
		MultiImageSelectorActivity m = openPicker(pick, 4);
		GridView grid = m.findViewById(R.id.grid);
		Button commit = m.findViewById(R.id.commit);
		assertFalse(commit.isEnabled());
		grid.performItemClick(null, 1, 0);
		grid.performItemClick(null, 2, 0);
		// Tapping position 1 twice deselects it, leaving position 2, the second photo, as the only
		// pick.
		grid.performItemClick(null, 1, 0);
		// The counter shows picks over the default limit of 9.
		assertEquals("完成(1/9)", commit.getText().toString());

		// the folder list: all pictures, DCIM, shots
		m.findViewById(R.id.category_btn).performClick();
		ListView folders = (ListView) shadowOf(m.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(3, folders.getAdapter().getCount());
		// Item 2 is the "shots" folder, after all pictures and DCIM. Its grid has the camera cell
		// plus one photo.
		folders.performItemClick(null, 2, 2);
		assertEquals("shots", ((TextView) m.findViewById(R.id.category_btn)).getText().toString());
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 0);
		assertEquals("完成(2/9)", commit.getText().toString());
		commit.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
		Intent result = shadowOf(m).getResultIntent();
		// The result lists paths in the order they were picked: the DCIM photo, then the one from
		// shots.
		assertEquals(Arrays.asList(paths.get(1), paths.get(2)), result.getStringArrayListExtra("select_result"));

		shadowOf(n).receiveResult(pick, Activity.RESULT_OK, result);
		// The publish grid shows the two photos plus one more cell.
		assertEquals(3, photos.getAdapter().getCount());
		assertEquals(Arrays.asList(paths.get(1), paths.get(2)), n.selectPaths);
	}

	@Test
	public void stopsAtTheLimitAndReturnsACameraShot() throws Exception {
		photos("DCIM/a", "DCIM/b");
		// A limit of 1 with two photos gives three cells.
		MultiImageSelectorActivity m = openPicker(new Intent().putExtra("max_select_count", 1), 3);
		GridView grid = m.findViewById(R.id.grid);
		grid.performItemClick(null, 1, 0);
		grid.performItemClick(null, 2, 0);
		// The second pick is refused with a toast and not added, so one stays selected.
		assertEquals("已经达到最高选择数量", ShadowToast.getTextOfLatestToast());
		assertEquals(1, m.selectedPaths.size());
		grid.performItemClick(null, 1, 0);
		assertEquals(0, m.selectedPaths.size());

		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "Camera";
		// The capture intent needs something to resolve to before the camera cell at position 0
		// will start it.
		shadowOf(m.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		grid.performItemClick(null, 0, 0);
		Intent shot = shadowOf(m).getNextStartedActivity();
		Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera returns no data intent. The picker uses the EXTRA_OUTPUT path it chose,
		// returns it as the only result and finishes.
		shadowOf(m).receiveResult(shot, Activity.RESULT_OK, null);
		assertTrue(m.isFinishing());
		assertEquals(Arrays.asList(output.getPath()), shadowOf(m).getResultIntent().getStringArrayListExtra("select_result"));
	}
}
