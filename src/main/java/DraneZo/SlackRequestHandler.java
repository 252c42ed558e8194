/*
 * Builds a paged GET request to a Slack API endpoint and post-processes each returned row. a(sce)
 * chooses the paging style: a row limit, page and count, or a cursor. It then stores the URL and
 * repeat xpath in the a settings and maps field templates to aliases or aggregate sub-fields.
 * Finally it passes the settings and itself to b. a(xce) builds the column index from the first
 * row, fills aggregate columns and applies fixes per table for pins, reminders and message
 * replies. It may ask the page provider for the next page and hands each row on through b.f().
 */
package DraneZo;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class SlackRequestHandler extends wre implements bde, qce
{
	private Hashtable<String, String> aliases = new Hashtable<String, String>(); //Key is the original name, value is the alternate name
	private Hashtable mirrorMap = new Hashtable();
	/**
	 * Maps each column name to its Integer position; it is built from the first row and grows as
	 * columns are appended.
	 */
	private HashMap columnIndex;
	/**
	 * Maps a lowercased field name to the internal names whose values fill its column.
	 */
	private Hashtable<String, String[]> aggregateFields = new Hashtable<String, String[]>();
	private vdc pageProvider;
	private String nextCursor;
	private int rowCount;
	private int pageSize;
	private boolean limitOffsetPaging;
	

	public void a(sce context) throws tce {
		b(context);
		String repeatXpath, requestUrl, baseUrl = d.c().get(0);
		limitOffsetPaging = !lpe.F(a.a("LimitOffsetPaging"));
		nextCursor = b.c("rows@next");
		pageSize = lpe.a(a.a("pagesize"), 100);
		// The page size defaults to 100 and is capped at 1000; for example, 5000 becomes 1000.
		if (pageSize >= 1000) {
			pageSize = 1000;
		}
		int limit = c.getLimit();
		// For messages, limit-offset paging is kept only when the base URL matches the
		// search.messages query prefix; otherwise it is turned off and the setting is cleared.
		if (lpe.j(f, "messages")) {
			if (!lpe.d(baseUrl, "https://slack.com/api/search.messages?query=", true)) {
				limitOffsetPaging = false;
				a.a("LimitOffsetPaging", "");
			}
		}

		requestUrl = baseUrl + (lpe.f(baseUrl, "?", true) ? "&" : "?");
		// A positive limit that fits in one page is sent directly and flagged as limitSet; for
		// example, limit 50 with page size 100 adds limit=50. Page paging starts at page 1, or at
		// the stored offset plus one, and cursor paging sends the stored cursor through lpe.G.
		if (limit > 0 && limit <= pageSize) {
			requestUrl = requestUrl + "limit=" + limit;
			a.a("limitSet", "true");
		}
		else if (limitOffsetPaging) {
			pageProvider = (vdc)context.f("PageProvider");
			if (lpe.F(nextCursor)) {
				requestUrl =  requestUrl + "page=1&count=" + pageSize;
			}
			else {
				requestUrl = requestUrl + "page=" + (lpe.z(nextCursor) + 1) + "&count=" + pageSize;
			}
		}
		else if (!lpe.F(nextCursor)) {
			requestUrl = requestUrl + "cursor=" + lpe.G(nextCursor);
		}
		repeatXpath = SlackApi.getResponsePath(requestUrl);
		a.a("url", requestUrl);
		a.a("repeatElementXpath", repeatXpath);
		a.a("requesttype", "GET");
		
		for (tgb field : e.getTemplates()) {
			// Fields without an alternate source register an alias. Fields with one become
			// aggregates of their comma-separated internal names.
			if (lpe.F(field.a("OTHER:ALTSOURCE"))) {
				nob.a(field, aliases, "OTHER:INTERNALNAME");
			}
			else {
				aggregateFields.put(field.g().toLowerCase(), lpe.a(lpe.n(field.a("OTHER:INTERNALNAME"), ",")));
			}
			nob.a(field, a, "other:aggregate", "aggregatexpaths#", "aggregatenames#", repeatXpath);
			if (!lpe.F(field.a("OTHER:SECONDINTERNALNAME")) && requestUrl.contains("query") && aliases.containsValue(field.a("OTHER:INTERNALNAME"))) {
				aliases.put(field.g().toLowerCase(), lpe.b(field.a("OTHER:SECONDINTERNALNAME"), "/", "_"));
			}
		}
		b.a(new kse(), a, this);
		if (f.equalsIgnoreCase("messages")) {
			// For messages, the createdtime column reuses the id column's position once a column
			// index exists.
			if (columnIndex != null)
				columnIndex.put("createdtime", columnIndex.get("id"));
		}
	}

	public void a(xce data) throws tce {
		// The column mapping is built once, from the first row, and reused for every later row.
		if (columnIndex == null) {
			columnIndex = data.c();
			nob.a(columnIndex, aliases);
			nob.a(columnIndex, e, c.getInputs(), mirrorMap, "OTHER:MIRRORTOOUTPUT");
		}

		rowCount++;
		Vector fullValues = data.d();
		nob.a(columnIndex, fullValues, mirrorMap);
		if (aggregateFields.size() > 0) {
			// Pads the row so that every known column can be set by its index.
			while (columnIndex.size() > fullValues.size()) {
				fullValues.add(null);
			}
			Enumeration keys = aggregateFields.keys();
			while (keys.hasMoreElements()) {
				String aggName = (String)keys.nextElement();
				if (!columnIndex.containsKey(aggName)) {
					// A new aggregate column is appended after the current last column.
					columnIndex.put(aggName, columnIndex.size());
				}
				String[] aggNames = aggregateFields.get(aggName);
				for (int i = 0; i < aggNames.length; i++) {
					String subName = aggNames[i];
					if (columnIndex.containsKey(subName)) {
						Integer subIndex = (Integer)columnIndex.get(subName);
						// Each non-empty sub-field value is copied into the aggregate's column, so
						// the last non-empty one in the list wins.
						Integer index = (Integer) columnIndex.get(aggName);
						if (!lpe.F((String)fullValues.get(subIndex))) {
							if (fullValues.size() >= index + 1)
							fullValues.set(index, fullValues.get(subIndex));
							else
							{
								fullValues.add(index.intValue(), fullValues.get(subIndex.intValue()));
							}
						}
					}
				}
			}
		}
		if (f.equalsIgnoreCase("pins")) {
			int index;
			// Pins get a pinnedtochannelids column, appended if it is absent. When it is empty, it
			// takes file_pinned_to or, failing that, file_initial_comment_pinned_to.
			if (columnIndex.get("pinnedtochannelids") != null) {
				index = (Integer)columnIndex.get("pinnedtochannelids");
			}
			else {
				index = fullValues.size();
				columnIndex.put("pinnedtochannelids", index);
				fullValues.add(null);
			}
			if (fullValues.get(index) == null) {
				String value = (String)fullValues.get((Integer)columnIndex.get("file_pinned_to"));
				if (lpe.F(value)) {
					value = (String)fullValues.get((Integer)columnIndex.get("file_initial_comment_pinned_to"));
				}
				fullValues.set(index, value);
			}
			// The raw type value is replaced by the setting key whose mapped value lpe.j matches
			// it.
			String type = (String)fullValues.get((Integer)columnIndex.get("type"));
			Hashtable typeTable = d.b();
			Enumeration types = typeTable.keys();
			while (types.hasMoreElements()) {
				String settingType = types.nextElement().toString();
					if (lpe.j((String)typeTable.get(settingType), type)) {
						fullValues.set((Integer)columnIndex.get("type"), settingType);
					}
			}
		}
		else if (f.equalsIgnoreCase("reminders")) {
			// A completion timestamp of "0" is turned into null.
			int comTimestamp = (Integer)columnIndex.get("completetimestamp");
			if (fullValues.size() > comTimestamp) {
				if (fullValues.get(comTimestamp) != null && fullValues.get(comTimestamp).equals("0")) {
					fullValues.set(comTimestamp, null);
				}
			}
		}
		else if (f.equalsIgnoreCase("messagereplies")) {
			// Adds a parentmessageid column filled from the row's id when the index lacks one.
			if (!columnIndex.containsKey("parentmessageid")) {
				columnIndex.put("parentmessageid", fullValues.size());
				fullValues.add(data.a("id"));
			}
		}
		// After exactly pageSize rows, the next page is requested only while pageoffset is below
		// totalpages, and not for a limit sent in one page.
		if (limitOffsetPaging && (rowCount == pageSize) && pageProvider != null) {
			if (lpe.z(data.a("pageoffset")) < lpe.z(data.a("totalpages"))) {
				pageProvider.a(data.a("pageoffset"));
			}
		}
		// Every row, changed or not, is passed on through b.f() at the end.
		b.f();
	}
	public String a() {
		return "";
	}
}
