// Stand-in for the picture store the upload library (com.b.a.a) talks to, written for tests and local runs:
// block upload under /work-pics/ (init, block, merge); the merged files are served under /files/.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UploadRoutes {

	static final String BUCKET = "work-pics";

	static void register(final StubServer s) {
		s.route("/" + BUCKET + "/", req -> {
			// 上传记录按路径保存在 data 的 uploads 里：{path: {path, save_token, token_secret, file_hash, file_size, blocks:[byte[]|null], url}}
			JSONObject uploads = s.data().getJSONObject("uploads");
			if (uploads == null) {
				uploads = new JSONObject();
				s.data().put("uploads", uploads);
			}
			String type = req.header("Content-Type");
			if (type != null && type.startsWith("multipart/"))
				return block(s, uploads, multipart(req.body(), type));
			if (req.param("path") != null)
				return init(uploads, req.param("path"), req.param("file_hash"), Long.parseLong(req.param("file_size")),
						Integer.parseInt(req.param("file_blocks")));
			return merge(s, uploads, req.param("save_token"), req.param("signature"));
		});
	}

	// 初始化：同一路径、同一文件的上传接着用原来的记录，回复还缺哪些块
	private static JSONObject init(JSONObject uploads, String path, String hash, long size, int blocks) {
		JSONObject up = uploads.getJSONObject(path);
		if (up == null || !hash.equals(up.getString("file_hash"))) {
			up = new JSONObject();
			up.put("save_token", UUID.randomUUID().toString());
			up.put("token_secret", UUID.randomUUID().toString());
			up.put("file_hash", hash);
			up.put("file_size", size);
			up.put("path", path);
			up.put("blocks", new JSONArray(new ArrayList<Object>(Collections.nCopies(blocks, null))));
			uploads.put(path, up);
		}
		return status(up);
	}

	private static JSONObject block(StubServer s, JSONObject uploads, Map<String, byte[]> parts) {
		Map<String, String> params = new HashMap<String, String>();
		for (String k : new String[] {"save_token", "block_index", "block_hash", "signature"})
			params.put(k, parts.containsKey(k) ? new String(parts.get(k), StandardCharsets.UTF_8) : null);
		JSONObject up = checked(uploads, params);
		byte[] data = parts.get("file");
		int index = Integer.parseInt(params.get("block_index"));
		if (data == null || !DigestUtils.md5Hex(data).equals(params.get("block_hash")))
			throw new IllegalArgumentException("块数据与block_hash不符");
		up.getJSONArray("blocks").set(index, data);
		return status(up);
	}

	// 合并：块要齐全，拼起来的文件要与 file_hash、file_size 相符
	private static JSONObject merge(StubServer s, JSONObject uploads, String token, String signature) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("save_token", token);
		params.put("signature", signature);
		JSONObject up = checked(uploads, params);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		for (Object b : up.getJSONArray("blocks")) {
			if (b == null)
				throw new IllegalStateException("缺少分块");
			file.write((byte[]) b, 0, ((byte[]) b).length);
		}
		byte[] bytes = file.toByteArray();
		if (bytes.length != up.getLongValue("file_size") || !DigestUtils.md5Hex(bytes).equals(up.getString("file_hash")))
			throw new IllegalStateException("合并后的文件与file_hash不符");
		String path = up.getString("path");
		String name = up.getString("file_hash") + path.replaceAll("^.*?(\\.[A-Za-z0-9]+)?$", "$1");
		s.uploads.put(name, bytes);
		up.put("url", s.abs("/files/" + name));
		JSONObject reply = new JSONObject();
		reply.put("path", path);
		reply.put("url", up.getString("url"));
		reply.put("file_size", bytes.length);
		return reply;
	}

	// 按 save_token 找到上传记录，并用 token_secret 验签
	private static JSONObject checked(JSONObject uploads, Map<String, String> params) {
		for (String path : uploads.keySet()) {
			JSONObject up = uploads.getJSONObject(path);
			if (up.getString("save_token").equals(params.get("save_token"))) {
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet())
					if (!e.getKey().equals("signature"))
						sb.append(e.getKey()).append(e.getValue());
				if (!DigestUtils.md5Hex(sb + up.getString("token_secret")).equals(params.get("signature")))
					throw new IllegalArgumentException("签名错误");
				return up;
			}
		}
		throw new IllegalArgumentException("save_token无效");
	}

	private static JSONObject status(JSONObject up) {
		JSONArray status = new JSONArray();
		for (Object b : up.getJSONArray("blocks"))
			status.add(b == null ? 0 : 1);
		JSONObject reply = new JSONObject();
		reply.put("save_token", up.getString("save_token"));
		reply.put("token_secret", up.getString("token_secret"));
		reply.put("status", status);
		return reply;
	}

	// multipart/form-data：各部分的名字 → 内容
	private static Map<String, byte[]> multipart(byte[] body, String type) {
		String boundary = "--" + type.replaceAll("^.*boundary=\"?([^\";]+)\"?.*$", "$1");
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		for (String part : text.split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
			if (m.find() && part.endsWith("\r\n"))
				parts.put(m.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
		}
		return parts;
	}
}
