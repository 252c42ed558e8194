// Stand-in (not Slack's code): a small HTTPS server that answers for slack.com in the tests and the example.
package DraneZo;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for Slack's servers, which cannot be reached here: the Web API methods that SELECTs on
 * the catalog's tables call (https://slack.com/api/...), the OAuth authorize pages and the token
 * methods. HTTPS on the loopback address, port 443, with the self-signed key for slack.com in
 * stubs/slack.p12; stubs/hosts points slack.com here. It answers from the small workspace in
 * stubs/workspace.json: filters by the request's parameters, pages by cursor/limit
 * (response_metadata.next_cursor; DEFAULT_LIMIT records when no limit is sent) or by page/count (a
 * paging object), checks the bearer token and answers an unknown method with unknown_method. A
 * search match names its channel as an object (id and name), and reactions.list with no user lists
 * the workspace's first user's reactions. The authorize pages approve at once (as that user) and
 * redirect to redirect_uri with a fresh code and the state; the token methods exchange only a code
 * issued here, once, and the tokens they issue are then accepted as bearer tokens. Start by hand
 * with main (run from the project root, as root for port 443).
 */
public class SlackStandIn
{
	static final String DIR = "stubs/";
	static final char[] PASSWORD = "standin".toCharArray();
	/** Records in a cursor page when the request sends no limit; small, so the workspace pages. */
	static final int DEFAULT_LIMIT = 2;
	private static HttpsServer server;

	private final JSONObject ws;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	/** Issued codes: code to {flow, redirect_uri, scope}. */
	private final Map<String, String[]> codes = new ConcurrentHashMap<String, String[]>();

	SlackStandIn(JSONObject ws)
	{
		this.ws = ws;
		for (Object token : ws.getJSONArray("tokens"))
			tokens.add((String) token);
	}

	/** Starts the stand-in once in this JVM; later calls do nothing. */
	public static synchronized void start() throws Exception
	{
		if (server != null)
			return;
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(DIR + "slack.p12")) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		SlackStandIn standIn = new SlackStandIn(new JSONObject(Files.readString(Paths.get(DIR + "workspace.json"))));
		HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		s.setHttpsConfigurator(new HttpsConfigurator(ssl));
		s.createContext("/", standIn::handle);
		s.start();
		server = s;
	}

	public static void main(String[] args) throws Exception
	{
		start();
		System.out.println("Slack stand-in listening on https://slack.com:443 (loopback); Ctrl-C stops it.");
		Thread.currentThread().join();
	}

	private void handle(HttpExchange x) throws IOException
	{
		try {
			String path = x.getRequestURI().getPath();
			Map<String, String> p = params(x.getRequestURI().getRawQuery());
			p.putAll(params(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			String[] flows = {"/oauth/authorize", "v1", "/oauth/v2/authorize", "v2", "/openid/connect/authorize", "openid"};
			for (int i = 0; i < flows.length; i += 2) {
				if (path.equals(flows[i])) {
					authorize(x, flows[i + 1], p);
					return;
				}
			}
			JSONObject answer = path.startsWith("/api/") ? api(path.substring(5), p, x.getRequestHeaders()) : error("unknown_method");
			send(x, 200, "application/json; charset=utf-8", answer.toString());
		}
		catch (RuntimeException e) {
			send(x, 500, "application/json; charset=utf-8", error("internal_error").toString());
		}
	}

	private void authorize(HttpExchange x, String flow, Map<String, String> p) throws IOException
	{
		String redirect = p.get("redirect_uri");
		// Only the client id and a non-empty redirect_uri are checked here. Slack treats
		// redirect_uri as optional and matches one that is sent against the app's registered URLs.
		if (!ws.getJSONObject("app").getString("client_id").equals(p.get("client_id")) || empty(redirect)) {
			send(x, 400, "text/plain", "invalid_client_id or missing redirect_uri");
			return;
		}
		// Approves at once, with no sign-in or consent page, unlike Slack, which asks the user to
		// allow the app before redirecting.
		String code = UUID.randomUUID().toString();
		// Codes here stay valid until they are exchanged, whereas Slack's lapse after ten minutes.
		codes.put(code, new String[] {flow, redirect, p.getOrDefault("scope", p.getOrDefault("user_scope", ""))});
		String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code;
		if (p.containsKey("state"))
			location += "&state=" + URLEncoder.encode(p.get("state"), StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Location", location);
		send(x, 302, "text/plain", "");
	}

	private JSONObject api(String method, Map<String, String> p, Headers h)
	{
		if (method.equals("oauth.access") || method.equals("oauth.v2.access") || method.equals("openid.connect.token"))
			return token(method, p, h.getFirst("Authorization"));
		String auth = h.getFirst("Authorization");
		String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : p.get("token");
		if (empty(token))
			return error("not_authed");
		if (!tokens.contains(token))
			return error("invalid_auth");
		switch (method) {
			case "conversations.list":
				List<String> types = List.of(p.getOrDefault("types", "public_channel").split(","));
				boolean live = "true".equals(p.get("exclude_archived"));
				return byCursor(p, "channels", where("channels", p, c -> types.contains(type(c)) && !(live && c.getBoolean("is_archived"))));
			case "conversations.info":
				return one("channel", find("channels", "id", p.get("channel")), "channel_not_found");
			case "conversations.history":
				if (find("channels", "id", p.get("channel")) == null)
					return error("channel_not_found");
				// Messages at exactly oldest or latest are included here, and the inclusive
				// parameter is ignored. Slack leaves them out unless inclusive=true is sent.
				return byCursor(p, "messages", where("messages", p, m -> m.optString("thread_ts", m.getString("ts")).equals(m.getString("ts"))
					&& between(m, "ts", p.get("oldest"), p.get("latest")), "channel"));
			case "conversations.replies":
				List<JSONObject> thread = where("messages", p, m -> m.optString("thread_ts", m.getString("ts")).equals(p.get("ts")), "channel");
				return thread.isEmpty() ? error("thread_not_found") : byCursor(p, "messages", thread);
			// Any accepted token may search here, bot tokens included, though Slack's search
			// methods take only user tokens.
			case "search.messages":
				List<JSONObject> matches = new ArrayList<JSONObject>();
				for (JSONObject m : where("messages", p, r -> contains(r, p.get("query"), "text"))) {
					JSONObject channel = find("channels", "id", m.getString("channel"));
					matches.add(new JSONObject(m.toMap()).put("channel", new JSONObject().put("id", channel.getString("id")).put("name", channel.getString("name"))));
				}
				return ok(new JSONObject().put("query", p.get("query")).put("messages", byPage(p, "matches", matches)));
			case "files.list":
				return ok(byPage(p, "files", where("files", p, f -> between(f, "created", p.get("ts_from"), p.get("ts_to")) && fileTypes(f, p.getOrDefault("types", "all")), "user", "channel")));
			case "files.info":
				return one("file", find("files", "id", p.get("file")), "file_not_found");
			case "search.files":
				return ok(new JSONObject().put("query", p.get("query")).put("files", byPage(p, "matches", where("files", p, f -> contains(f, p.get("query"), "name", "title")))));
			case "pins.list":
				JSONArray pins = ws.getJSONObject("pins").optJSONArray(p.getOrDefault("channel", ""));
				return pins == null ? error("channel_not_found") : ok(new JSONObject().put("items", pins));
			case "reactions.list":
				JSONArray reacted = ws.getJSONObject("reactions").optJSONArray(p.getOrDefault("user", ws.getJSONArray("users").getJSONObject(0).getString("id")));
				return ok(byPage(p, "items", reacted == null ? List.of() : list(reacted)));
			case "usergroups.list":
				return ok(new JSONObject().put("usergroups", where("usergroups", p, g -> "true".equals(p.get("include_disabled")) || g.getLong("date_delete") == 0)));
			case "reminders.list":
				// Every reminder in the workspace is listed, not only those of the token's user as
				// in Slack.
				return ok(new JSONObject().put("reminders", ws.getJSONArray("reminders")));
			case "reminders.info":
				return one("reminder", find("reminders", "id", p.get("reminder")), "not_found");
			case "users.list":
				return byCursor(p, "members", where("users", p, u -> true));
			case "users.info":
				return one("user", find("users", "id", p.get("user")), "user_not_found");
			case "calls.info":
				return one("call", find("calls", "id", p.get("id")), "not_found");
			case "team.info":
				return ok(new JSONObject().put("team", ws.getJSONObject("team")));
			case "dnd.info":
				return ok(new JSONObject(ws.getJSONObject("dnd").toMap()));
			default:
				return error("unknown_method");
		}
	}

	/** Exchanges a code issued here (once) for tokens in the shape of the flow's token method. */
	private JSONObject token(String method, Map<String, String> p, String auth)
	{
		String id = p.get("client_id"), secret = p.get("client_secret");
		if (auth != null && auth.startsWith("Basic ")) {
			String[] pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
			id = pair[0];
			secret = pair.length > 1 ? pair[1] : "";
		}
		JSONObject app = ws.getJSONObject("app");
		if (!app.getString("client_id").equals(id))
			return error("invalid_client_id");
		if (!app.getString("client_secret").equals(secret))
			return error("bad_client_secret");
		String flow = method.equals("oauth.access") ? "v1" : method.equals("oauth.v2.access") ? "v2" : "openid";
		String[] issued = codes.remove(p.getOrDefault("code", ""));
		if (issued == null || !issued[0].equals(flow))
			return error("invalid_code");
		if (p.containsKey("redirect_uri") && !p.get("redirect_uri").equals(issued[1]))
			return error("bad_redirect_uri");
		JSONObject team = ws.getJSONObject("team"), user = ws.getJSONArray("users").getJSONObject(0);
		JSONObject answer = new JSONObject().put("access_token", issue("xoxp-"));
		if (flow.equals("v2")) {
			// The bot scope is always empty here, whatever scopes were asked for; Slack reports
			// the bot scopes granted.
			answer.put("access_token", issue("xoxb-")).put("token_type", "bot").put("scope", "").put("app_id", app.getString("app_id"))
				.put("team", new JSONObject().put("id", team.getString("id")).put("name", team.getString("name")))
				.put("authed_user", new JSONObject().put("id", user.getString("id")).put("scope", issued[2]).put("token_type", "user")
					.put("access_token", issue("xoxp-")).put("refresh_token", "xoxe-1-" + UUID.randomUUID()).put("expires_in", 43200));
			return ok(answer);
		}
		// The openid answer has no id_token, which Slack's openid.connect.token returns alongside
		// the access token.
		if (flow.equals("openid"))
			answer.put("token_type", "Bearer").put("refresh_token", "xoxe-1-" + UUID.randomUUID()).put("expires_in", 43200);
		return ok(answer.put("scope", issued[2]).put("user_id", user.getString("id")).put("team_id", team.getString("id")).put("team_name", team.getString("name")));
	}

	private String issue(String prefix)
	{
		String token = prefix + UUID.randomUUID();
		tokens.add(token);
		return token;
	}

	/** The records of a workspace list that match each named parameter sent and the test. */
	private List<JSONObject> where(String name, Map<String, String> p, Predicate<JSONObject> test, String... equal)
	{
		List<JSONObject> found = new ArrayList<JSONObject>();
		next:
		for (JSONObject r : list(ws.getJSONArray(name))) {
			for (String key : equal) {
				Object v = r.opt(key);
				if (p.containsKey(key) && !(v instanceof JSONArray ? ((JSONArray) v).toList().contains(p.get(key)) : p.get(key).equals(String.valueOf(v))))
					continue next;
			}
			if (test.test(r))
				found.add(r);
		}
		return found;
	}

	private JSONObject find(String name, String key, String value)
	{
		for (JSONObject r : list(ws.getJSONArray(name)))
			if (r.optString(key).equals(value))
				return r;
		return null;
	}

	private static List<JSONObject> list(JSONArray a)
	{
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++)
			l.add(a.getJSONObject(i));
		return l;
	}

	private static String type(JSONObject c)
	{
		return c.getBoolean("is_im") ? "im" : c.getBoolean("is_mpim") ? "mpim" : c.getBoolean("is_private") ? "private_channel" : "public_channel";
	}

	private static boolean fileTypes(JSONObject f, String types)
	{
		for (String t : types.split(",")) {
			if (t.equals("all") || t.equals("images") && f.getString("mimetype").startsWith("image/")
				|| t.equals(f.getString("mode") + "s") || t.equals(f.getString("filetype") + "s"))
				return true;
		}
		return false;
	}

	private static boolean between(JSONObject r, String key, String from, String to)
	{
		double v = Double.parseDouble(r.get(key).toString());
		return (empty(from) || v >= Double.parseDouble(from)) && (empty(to) || v <= Double.parseDouble(to));
	}

	private static boolean contains(JSONObject r, String query, String... keys)
	{
		for (String key : keys)
			if (!empty(query) && r.optString(key).toLowerCase().contains(query.toLowerCase()))
				return true;
		return false;
	}

	private static JSONObject byCursor(Map<String, String> p, String key, List<JSONObject> all)
	{
		int from = 0;
		if (!empty(p.get("cursor"))) {
			try {
				from = Integer.parseInt(new String(Base64.getDecoder().decode(p.get("cursor")), StandardCharsets.UTF_8).substring(5));
			}
			catch (RuntimeException e) {
				return error("invalid_cursor");
			}
		}
		// Without a limit a page holds only DEFAULT_LIMIT (two) records, far fewer than Slack
		// returns by default.
		int to = Math.min(all.size(), from + number(p.get("limit"), DEFAULT_LIMIT));
		String next = to < all.size() ? Base64.getEncoder().encodeToString(("next:" + to).getBytes(StandardCharsets.UTF_8)) : "";
		return ok(new JSONObject().put(key, all.subList(Math.min(from, to), to)).put("response_metadata", new JSONObject().put("next_cursor", next)));
	}

	private static JSONObject byPage(Map<String, String> p, String key, List<JSONObject> all)
	{
		int count = number(p.get("count"), 100), page = number(p.get("page"), 1), total = all.size();
		JSONObject paging = new JSONObject().put("count", count).put("total", total).put("page", page).put("pages", Math.max(1, (total + count - 1) / count));
		return new JSONObject().put(key, all.subList(Math.min(total, (page - 1) * count), Math.min(total, page * count))).put("paging", paging);
	}

	private static JSONObject one(String key, JSONObject record, String missing)
	{
		return record == null ? error(missing) : ok(new JSONObject().put(key, record));
	}

	private static JSONObject ok(JSONObject answer)
	{
		return answer.has("ok") ? answer : answer.put("ok", true);
	}

	private static JSONObject error(String code)
	{
		return new JSONObject().put("ok", false).put("error", code);
	}

	private static int number(String s, int dflt)
	{
		try {
			int n = Integer.parseInt(s);
			return n > 0 ? n : dflt;
		}
		catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static boolean empty(String s)
	{
		return s == null || s.isEmpty();
	}

	private static Map<String, String> params(String query)
	{
		Map<String, String> p = new HashMap<String, String>();
		if (!empty(query)) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return p;
	}

	private static void send(HttpExchange x, int status, String type, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0)
			x.getResponseBody().write(bytes);
		x.close();
	}
}
