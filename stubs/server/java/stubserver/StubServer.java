// Stand-in for the app's HTTP server, written for tests and local runs (JDK HttpServer + fastjson).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

	public interface Route {
		JSONObject handle(Request req) throws Exception;
	}

	// 登录前的接口：app 会带着过期的 session-id 调用，不能判为过期
	static final Set<String> PRE_LOGIN = new HashSet<String>(Arrays.asList("/content/updateApk",
			"/content/getAppAd", "/session/create", "/system/login2", "/user/getCaptcha", "/user/resetPwd"));

	private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
	/** session id → account ("" until a login binds one) */
	final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private final JSONObject data;
	/** files merged by the upload service (UploadRoutes), served under /files/ too */
	final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	private final File filesDir;
	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public StubServer(int port) throws IOException {
		File dataFile = new File(System.getProperty("stub.data", "stubs/server/data.json"));
		data = JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.setExecutor(executor);

		AccountRoutes.register(this);
		ProjectRoutes.register(this);
		UploadRoutes.register(this);
		PublishRoutes.register(this);
		OrderRoutes.register(this);
		ConstructionRoutes.register(this);
		SystemRoutes.register(this);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public JSONObject data() {
		return data;
	}

	public void route(String path, Route r) {
		routes.put(path, r);
	}

	/** "/files/x.png" → http://127.0.0.1:PORT/files/x.png; empty or absolute paths stay as they are */
	public String abs(String path) {
		return path == null || path.isEmpty() || path.startsWith("http") ? path : url() + path;
	}

	/** Issues a new session id, bound to the account when it is not null. */
	public String newSession(String account) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, account == null ? "" : account);
		return sid;
	}

	public JSONObject account(String account) {
		for (Object o : data.getJSONArray("accounts")) {
			JSONObject a = (JSONObject) o;
			if (a.getString("account").equals(account))
				return a;
		}
		return null;
	}

	public static JSONObject ok(String message) {
		return fail(200, message);
	}

	public static JSONObject fail(int status, String message) {
		JSONObject backView = new JSONObject();
		backView.put("status", status);
		backView.put("message", message);
		JSONObject reply = new JSONObject();
		reply.put("backView", backView);
		reply.put("status", status);
		reply.put("message", message);
		return reply;
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				// app 给图片地址加上 !pic80 之类的尺寸后缀
				String name = new File(path.substring(7).replaceAll("!.*$", "")).getName();
				File f = new File(filesDir, name);
				if (uploads.containsKey(name) || f.isFile()) {
					byte[] bytes = uploads.containsKey(name) ? uploads.get(name) : Files.readAllBytes(f.toPath());
					String type = URLConnection.guessContentTypeFromName(name);
					ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
					send(ex, 200, bytes);
				} else {
					send(ex, 404, JSON.toJSONBytes(fail(404, "文件不存在")));
				}
				return;
			}
			Request req = new Request(this, ex);
			// 时间戳与服务器时间相差超过 5 分钟：401，并给出时间差（毫秒）
			long skew = skew(req.header("timestamp"));
			if (Math.abs(skew) > 300000) {
				send(ex, 401, ("<message>timestamp expired timeDifference=\"" + skew + "\" serverTime=\""
						+ System.currentTimeMillis() + "\"</message>").getBytes(StandardCharsets.UTF_8));
				return;
			}
			Route r = routes.get(path);
			JSONObject reply;
			int code = 200;
			if (!isEmpty(req.session()) && !sessions.containsKey(req.session()) && !PRE_LOGIN.contains(path)) {
				reply = new JSONObject();
				reply.put("value", 301);
			} else if (r == null) {
				code = 404;
				reply = fail(404, "接口不存在");
			} else {
				try {
					synchronized (this) {
						reply = r.handle(req);
					}
				} catch (Exception e) {
					code = 500;
					reply = fail(500, String.valueOf(e));
				}
			}
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			send(ex, code, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
		ex.sendResponseHeaders(code, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** server time minus the app's timestamp header (MM/dd/yyyy'T'HH:mm:ss, local zone); 0 without one */
	static long skew(String timestamp) {
		try {
			return isEmpty(timestamp) ? 0 : System.currentTimeMillis() - new SimpleDateFormat("MM/dd/yyyy'T'HH:mm:ss").parse(timestamp).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static class Request {
		private final StubServer server;
		private final HttpExchange ex;
		private final byte[] body;
		private final Map<String, String> params = new HashMap<String, String>();

		Request(StubServer server, HttpExchange ex) throws IOException {
			this.server = server;
			this.ex = ex;
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0; )
				buf.write(b, 0, n);
			body = buf.toByteArray();
			parse(ex.getRequestURI().getRawQuery());
			String type = header("Content-Type");
			if (type == null || !type.startsWith("multipart/"))
				parse(new String(body, StandardCharsets.UTF_8));
		}

		private void parse(String form) throws IOException {
			if (isEmpty(form))
				return;
			for (String pair : form.split("&")) {
				int i = pair.indexOf('=');
				String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
				params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			}
		}

		public String param(String name) {
			return params.get(name);
		}

		public String header(String name) {
			return ex.getRequestHeaders().getFirst(name);
		}

		public String session() {
			return header("session-id");
		}

		public JSONObject user() {
			String account = isEmpty(session()) ? null : server.sessions.get(session());
			return isEmpty(account) ? null : server.account(account);
		}

		public byte[] body() {
			return body;
		}
	}

	public static void main(String[] args) throws IOException {
		StubServer s = new StubServer(Integer.parseInt(System.getProperty("stub.port", "8080")));
		s.start();
		System.out.println(s.url());
	}
}
