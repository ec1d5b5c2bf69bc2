/*
 * Picks a photo on ZzMainActivity, uploads it to the server, and checks both the address the
 * activity keeps and the bytes the server stored. A failed upload result must leave no address.
 */
package com.ixmerex.work.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixmerex.work.R;
import com.ixmerex.work.StubTest;
import com.ixmerex.work.api.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class ZzMainActivityTest extends StubTest {

	@Test
	public void uploadsThePickedPhoto() throws Exception {
		// Sends uploads to the test server instead of the configured host.
		AppConfig.UPLOAD_HOST = server.url();
		ZzMainActivity a = Robolectric.buildActivity(ZzMainActivity.class).setup().get();
		a.findViewById(R.id.btn).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(MultiImageSelectorActivity.MODE_SINGLE, pick.getIntExtra("select_count_mode", -1));

		byte[] bytes = new byte[250 * 1024];
		// A fixed seed gives the same 250 KiB every run.
		new Random(2).nextBytes(bytes);
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), bytes);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(photo.getPath()))));
		waitFor(() -> a.uploadedUrl != null);
		// The kept address is a fixed CDN prefix joined to the activity's generated file name.
		assertEquals("http://pics.cdn.example/" + a.fileName, a.uploadedUrl);
		String stored = server.data().getJSONObject("uploads").getJSONObject(a.fileName).getString("url");
		// Reading the stored copy back proves the upload sent the file byte for byte.
		try (InputStream in = new URL(stored).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}

		// a failed upload has no result
		a.uploadedUrl = null;
		// A result with success false and a 408 body must not set uploadedUrl.
		new UploadResultListener(a.new UploadTask(photo.getPath())).result(false, null, "{\"code\":408}");
		assertNull(a.uploadedUrl);
	}
}
