package DraneZo;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.TreeMap;

/** The engine behind a handler: its settings, evaluated by path, and the handler it reports to. */
class RequestEngine
{
	/** Raised while the owner sets the default settings. */
	boolean configuring;

	private final ResponseHandler handler;
	private final Object tag;
	private final Map<String, String> settings = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	RequestEngine(ResponseHandler handler, Object tag)
	{
		this.handler = handler;
		this.tag = tag;
	}

	void setEnabled(boolean v) { settings.put("Enabled", String.valueOf(v)); }

	void setPath(String v) { settings.put("Path", text(v)); }

	/** An empty URL clears it; any other must be absolute. */
	void setUrl(String v) throws EngineException
	{
		v = text(v);
		try {
			if (v.length() > 0 && !new URI(v).isAbsolute())
				throw new EngineException("URL is not absolute: " + v);
		} catch (URISyntaxException e) {
			throw new EngineException("Malformed URL: " + v);
		}
		settings.put("Url", v);
	}

	void setUser(String v) { settings.put("User", text(v)); }

	void setPassword(String v) { settings.put("Password", text(v)); }

	void setTrace(boolean v) { settings.put("Trace", String.valueOf(v)); }

	/** The value of the setting that path names; an unknown name is an error. */
	String evaluate(String path) throws EngineException
	{
		String v = path == null ? null : settings.get(path.trim());
		if (v == null)
			throw new EngineException("Unknown setting: " + path);
		return v;
	}

	private static String text(String v)
	{
		return v == null ? "" : v;
	}
}
