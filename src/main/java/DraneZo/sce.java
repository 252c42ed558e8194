package DraneZo;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context of a SELECT on a Slack table: the connection, the statement and the table's columns,
 * named objects (connection, PageProvider), the values kept from one call to the next (rows@next)
 * and the rows pushed. It sends each call's GET over HTTPS with the connection's bearer token.
 */
class sce
{
	private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(30)).build();

	final ConnectionInfo connection;
	final Statement statement;
	final TemplateSource columns;
	private final Hashtable<String, Object> objects = new Hashtable<String, Object>();
	private final Hashtable<String, String> values = new Hashtable<String, String>();
	private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	/** The rows pushed during the handler's current call. */
	private final List<xce> kept = new ArrayList<xce>();
	private xce current;

	sce(ConnectionInfo connection, Statement statement) throws SlackException, DriverException
	{
		this.connection = connection;
		this.statement = statement;
		columns = TemplateSource.forTable(statement.getTable());
		objects.put("connection", connection);
		objects.put("PageProvider", new vdc());
	}

	/** The named object, or null. */
	Object f(String name)
	{
		return objects.get(name);
	}

	/** The value kept under the name, or null. */
	String c(String name)
	{
		return values.get(name);
	}

	/**
	 * Runs a call of a handler from handlers, then another while rows@next names a next page and the
	 * statement's limit is not reached, and gives the rows pushed, read when each call returns. An
	 * error that Slack answers ends in its ProviderException.
	 */
	List<Map<String, String>> a(Supplier<? extends bde> handlers) throws tce, ProviderException
	{
		int limit = statement.getLimit();
		values.remove("rows@next");
		try {
			do {
				handlers.get().a(this);
				for (xce pushed : kept) {
					Map<String, String> row = new LinkedHashMap<String, String>();
					for (Template column : columns.getTemplates())
						row.put(column.name(), pushed.a(column.name()));
					rows.add(row);
				}
				kept.clear();
			}
			while (!lpe.F(c("rows@next")) && (limit <= 0 || rows.size() < limit));
		}
		catch (tce e) {
			if (e.getCause() instanceof ProviderException)
				throw (ProviderException) e.getCause();
			throw e;
		}
		return rows;
	}

	/**
	 * Sends the request that the settings describe (url, requesttype), reads its rows with the
	 * reader, hands each to the handler, and keeps the next cursor, or the page that PageProvider
	 * records, in rows@next. A response that is not "ok" goes through SlackApi.throwApiError.
	 */
	void a(kse reader, RequestSettings settings, qce handler) throws tce
	{
		JSONObject json;
		try {
			HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(settings.a("url"))).timeout(Duration.ofSeconds(60))
				.method(settings.a("requesttype"), HttpRequest.BodyPublishers.noBody()).header("Accept", "application/json");
			if (!lpe.F(connection.getProperty("OAuthAccessToken")))
				request.header("Authorization", "Bearer " + connection.getProperty("OAuthAccessToken"));
			HttpResponse<String> response = HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
			try {
				json = new JSONObject(response.body());
			}
			catch (JSONException e) {
				SlackApi.throwApiError(response.body(), response.statusCode(), e);
				return;
			}
			if (!json.optBoolean("ok"))
				SlackApi.throwApiError(response.body(), response.statusCode(), new IOException("HTTP " + response.statusCode()));
		}
		catch (IOException | ProviderException e) {
			throw (tce) new tce(Strings.messageOf(e)).initCause(e);
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw (tce) new tce(Strings.messageOf(e)).initCause(e);
		}
		for (xce row : reader.a(json, settings)) {
			current = row;
			handler.a(row);
		}
		String next = lpe.F(settings.a("LimitOffsetPaging")) ? (String) kse.at(json, "/json/response_metadata/next_cursor") : ((vdc) f("PageProvider")).b();
		values.put("rows@next", next == null || Strings.toBoolean(settings.a("limitSet"), false) ? "" : next);
	}

	/**
	 * Pushes the current row, until the statement's limit. It is kept until the handler's call
	 * returns, and then read as the table's column names and their values.
	 */
	void f()
	{
		if (statement.getLimit() > 0 && rows.size() + kept.size() >= statement.getLimit())
			return;
		kept.add(current);
	}
}
