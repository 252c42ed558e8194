package DraneZo;

import java.util.Hashtable;

/**
 * The properties of a connection (OAuthAccessToken, scope, ...), read and written by name without
 * regard to case. A property set with the "_persist_" prefix is kept under its plain name.
 */
class ConnectionInfo
{
	static final String PERSIST = "_persist_";
	private final Hashtable<String, Object> properties = new Hashtable<String, Object>();

	/** The property's value as text, or null when it is not set. */
	String getProperty(String name)
	{
		Object value = properties.get(name.toLowerCase());
		return value == null ? null : value.toString();
	}

	/** Sets the property; a null value removes it. */
	void setProperty(String name, Object value)
	{
		String key = name.toLowerCase();
		if (key.startsWith(PERSIST))
			key = key.substring(PERSIST.length());
		if (value == null)
			properties.remove(key);
		else
			properties.put(key, value);
	}
}
