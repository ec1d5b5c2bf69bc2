/*
 * Checks a block-wise file upload against the StubServer. A first upload sends every block, and
 * the returned URL serves the merged bytes. After one stored block is dropped, a second upload
 * resends only that block. The upload helper pumps the main looper through waitFor until the
 * callback fills reply.
 */
package com.b.a.a.e;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixmerex.work.StubTest;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

public class UploadSessionTest extends StubTest {

	private String reply;

	private void upload(File file, String path) throws Exception {
		// Cleared first so that waitFor sees only this call's answer. The callback stores the
		// result on success and the error otherwise.
		reply = null;
		new UploadSession(server.url(), "work-pics", file, path, null, (ok, result, error) -> reply = ok ? result : error).start();
		waitFor(() -> reply != null);
	}

	private static byte[] get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void sendsTheBlocksTheServerLacksAndTheServerServesTheMergedFile() throws Exception {
		// Two full blocks plus 1000 bytes, so the file splits into three blocks and the last one
		// is short.
		byte[] bytes = new byte[UploadSession.BLOCK_SIZE * 2 + 1000];
		new Random(1).nextBytes(bytes);
		File file = File.createTempFile("photo", ".jpg");
		Files.write(file.toPath(), bytes);

		upload(file, "/trend/photo.jpg");
		JSONObject r = JSON.parseObject(reply);
		assertEquals(200, r.getIntValue("code"));
		assertArrayEquals(bytes, get(r.getString("url")));

		// the server loses block 1: the next upload of the file sends that block alone
		JSONArray blocks = server.data().getJSONObject("uploads").getJSONObject("/trend/photo.jpg").getJSONArray("blocks");
		assertEquals(3, blocks.size());
		// Kept so the test can prove by identity that blocks 0 and 2 were not replaced by the
		// second upload.
		Object block0 = blocks.get(0), block2 = blocks.get(2);
		blocks.set(1, null);
		upload(file, "/trend/photo.jpg");
		assertEquals(200, JSON.parseObject(reply).getIntValue("code"));
		assertNotNull(blocks.get(1));
		assertSame(block0, blocks.get(0));
		assertSame(block2, blocks.get(2));
		assertArrayEquals(bytes, get(r.getString("url")));
	}
}
