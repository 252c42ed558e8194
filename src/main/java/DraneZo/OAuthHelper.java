package DraneZo;

import java.awt.Desktop;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpServer;

/** Runs the OAuth 2.0 authorization code flow for a client. */
class OAuthHelper
{
	/** The code comes in the "verifier" input, from a callback page of the caller's own. */
	static final int WEB = 0;
	/** The code is taken from the user's browser at the callback URL's local port. */
	static final int APP = 1;

	/**
	 * Gets the client's tokens for the authorization code of the mode and keeps the token response in
	 * it; persist writes the access token to the connection's OAuthAccessToken.
	 */
	static void authorize(OAuthClient o, ScriptContext ctx, boolean persist, int mode) throws ScriptException
	{
		if (!Strings.isEmpty(o.version) && !o.version.equals("2.0"))
			throw new ScriptException("oauth", "OAuth version " + o.version + " is not supported.");
		String code = mode == APP ? approve(o) : ctx.getInput("verifier");
		if (Strings.isEmpty(code))
			throw new ScriptException("oauth", "The verifier input is required.");
		exchange(o, code);
		if (persist)
			((ConnectionInfo) ctx.getObject("connection")).setProperty("_persist_oauthaccesstoken", o.accessToken);
	}

	/** Opens the authorization URL in the browser and waits for the code at the callback URL. */
	private static String approve(OAuthClient o) throws ScriptException
	{
		URI callback = URI.create(o.callbackUrl);
		String state = UUID.randomUUID().toString();
		CompletableFuture<Map<String, String>> answer = new CompletableFuture<Map<String, String>>();
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress(callback.getHost(), callback.getPort() < 0 ? 80 : callback.getPort()), 0);
		} catch (IOException e) {
			throw new ScriptException("oauth", "Cannot listen at " + o.callbackUrl + ": " + Strings.messageOf(e));
		}
		server.createContext(Strings.isEmpty(callback.getPath()) ? "/" : callback.getPath(), exchange -> {
			Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			boolean ok = state.equals(query.get("state")) && !Strings.isEmpty(query.get("code"));
			byte[] page = Objects.toString(ok ? o.successMessage : o.failureMessage, "").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
			answer.complete(query);
		});
		server.start();
		try {
			LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();
			fields.put("client_id", o.clientId);
			fields.put("response_type", "code");
			fields.put("redirect_uri", o.callbackUrl);
			fields.put("state", state);
			fields.putAll(o.getParams());
			open(o.authorizationUrl + "?" + form(fields));
			Map<String, String> query = answer.get(o.timeout, TimeUnit.SECONDS);
			if (!state.equals(query.get("state")) || Strings.isEmpty(query.get("code")))
				throw new ScriptException("oauth", "The authorization failed: " + Objects.toString(query.get("error"), "wrong state"));
			return query.get("code");
		} catch (TimeoutException e) {
			throw new ScriptException("oauth", "No authorization came back within " + o.timeout + " seconds.");
		} catch (IOException | InterruptedException | ExecutionException | RuntimeException e) {
			throw new ScriptException("oauth", "The authorization failed: " + Strings.messageOf(e));
		} finally {
			server.stop(0);
		}
	}

	/** Opens url with the command in the BROWSER environment variable, else the desktop's browser. */
	private static void open(String url) throws IOException
	{
		String browser = System.getenv("BROWSER");
		if (Strings.isEmpty(browser)) {
			Desktop.getDesktop().browse(URI.create(url));
			return;
		}
		ArrayList<String> command = new ArrayList<String>(Arrays.asList(browser.trim().split("\\s+")));
		command.add(url);
		new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
	}

	/** Trades the code for the tokens at the token URL. */
	private static void exchange(OAuthClient o, String code) throws ScriptException
	{
		LinkedHashMap<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("client_id", o.clientId);
		fields.put("client_secret", o.clientSecret);
		fields.put("grant_type", "authorization_code");
		fields.put("code", code);
		fields.put("redirect_uri", o.callbackUrl);
		HttpResponse<String> response;
		try {
			HttpRequest request = HttpRequest.newBuilder(URI.create(o.tokenUrl))
					.header("Content-Type", "application/x-www-form-urlencoded")
					.POST(HttpRequest.BodyPublishers.ofString(form(fields))).build();
			response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
		} catch (IOException | InterruptedException e) {
			throw new ScriptException("oauth", "The token request failed: " + Strings.messageOf(e));
		}
		JSONObject json;
		try {
			json = new JSONObject(response.body());
		} catch (JSONException e) {
			throw new ScriptException("oauth", "The token request failed with HTTP status " + response.statusCode() + ".");
		}
		if (!json.optBoolean("ok", true) || json.has("error"))
			throw new ScriptException("oauth", "The token request failed: " + json.optString("error"));
		o.tokenResponse = response.body();
		for (String key : json.keySet()) {
			Object value = json.get(key);
			if (value == JSONObject.NULL)
				continue;
			if (key.equals("access_token"))
				o.accessToken = value.toString();
			else if (key.equals("refresh_token"))
				o.refreshToken = value.toString();
			else if (key.equals("expires_in"))
				o.expiresIn = value.toString();
			else
				o.getParams().put(key, value.toString());
		}
	}

	private static String form(Map<String, String> fields)
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			if (field.getValue() == null)
				continue;
			if (sb.length() > 0)
				sb.append('&');
			sb.append(Strings.encode(field.getKey())).append('=').append(Strings.encode(field.getValue()));
		}
		return sb.toString();
	}

	private static Map<String, String> parseQuery(String query)
	{
		HashMap<String, String> fields = new HashMap<String, String>();
		for (String pair : Strings.split(query, "&")) {
			String[] kv = Strings.split(pair, "=");
			if (kv.length > 1)
				fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		return fields;
	}
}
