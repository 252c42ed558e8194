package DraneZo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** The base of the builders that turn a statement into request URLs, from a table's columns. */
abstract class UrlBuilder
{
	protected TemplateSource context;

	public void setContext(TemplateSource context)
	{
		this.context = context;
	}

	public abstract ArrayList<String> getRequestUrls() throws SlackException;

	public abstract Hashtable<String, String> getValueNames();

	/** The request URLs, for the request handlers; an error in the statement comes as tce. */
	List<String> c() throws tce
	{
		try {
			return getRequestUrls();
		}
		catch (SlackException e) {
			throw (tce) new tce(e.getMessage()).initCause(e);
		}
	}

	/** The value names, for the request handlers. */
	Hashtable<String, String> b()
	{
		return getValueNames();
	}
}
