package DraneZo;

import java.util.Hashtable;
import java.util.Vector;

/** The context a script runs in: its items, the elements running, the failures, and the response. */
class quc
{
	/** The elements running, outermost first. */
	final Vector<fvc> running = new Vector<fvc>();
	/** The failures reported, one line each. */
	final Vector<String> errors = new Vector<String>();
	/** The response written so far. */
	final StringBuilder out = new StringBuilder();
	/** The content type of the response, once it is set. */
	String contentType;
	private final Hashtable<String, tuc> items = new Hashtable<String, tuc>();
	private tuc item = new tuc();
	private int line;

	/** Records the line of the script that runs now. */
	void b(int line) { this.line = line; }

	/** Registers an element that starts to run. */
	void a(fvc el) { running.add(el); }

	/** Unregisters an element that has stopped. */
	void b(fvc el)
	{
		int i = running.lastIndexOf(el);
		if (i >= 0)
			running.remove(i);
	}

	/** Reports that el failed with e. */
	void a(fvc el, tce e)
	{
		errors.add(el.getName() + " (line " + line + "): " + e.getMessage());
	}

	/** The current item. */
	tuc b() { return item; }

	/** Makes item the current item. */
	void setItem(tuc item) { this.item = item; }

	/** The item of that name; an empty one when there is none. */
	tuc f(String name)
	{
		tuc found = items.get(name);
		return found == null ? new tuc() : found;
	}

	/** Gives item the name (such as _httpheaders). */
	void putItem(String name, tuc item) { items.put(name, item); }
}
