package DraneZo;

import java.util.ArrayList;

/** A handler that a script calls by name. */
interface ScriptHandler
{
	/** What the handler does, in a line. */
	String getDescription();

	/** Takes the items that the script hands it. */
	void processItems(ArrayList<DataItem> items) throws ScriptException;
}
