package DraneZo;

import java.util.Vector;

/**
 * An XML element whose children hold values stored and read by path, e.g. "image/url". A path
 * step names the last child of that name, so a later child overrides an earlier one; an empty
 * value removes the child, and a missing one reads as "".
 */
class dt extends Vector<Object> {
	final String name;
	String value;
	/** Raised when a value is stored. */
	boolean a;

	dt(String name, String value) {
		this.name = name;
		this.value = value == null ? "" : value;
	}

	/** Removes every child and the value. */
	public void a() {
		removeAllElements();
		value = "";
		a = true;
	}

	String h(String path) {
		dt e = find(path, false);
		return e == null ? "" : e.value;
	}

	void b(String path, String value) {
		if (value == null || value.length() == 0) {
			dt e = find(path, false);
			int cut = path.lastIndexOf('/');
			dt p = cut < 0 ? this : find(path.substring(0, cut), false);
			for (int i = 0; e != null && e.size() == 0 && i < p.size(); i++) {
				if (p.elementAt(i) == e) {
					p.removeElementAt(i);
				}
			}
		} else {
			find(path, true).value = value;
		}
		a = true;
	}

	/** A new child of this element; subclasses make their own kind. */
	dt child(String name) {
		return new dt(name, "");
	}

	/** A copy that shares no child element with this one. */
	public Object clone() {
		dt copy = (dt) super.clone();
		for (int i = 0; i < copy.size(); i++) {
			if (copy.elementAt(i) instanceof dt) {
				copy.setElementAt(((dt) copy.elementAt(i)).clone(), i);
			}
		}
		return copy;
	}

	private dt find(String path, boolean create) {
		dt e = this;
		for (String step : steps(path)) {
			dt next = null;
			for (int i = e.size() - 1; i >= 0 && next == null; i--) {
				if (e.elementAt(i) instanceof dt && ((dt) e.elementAt(i)).name.equals(step)) {
					next = (dt) e.elementAt(i);
				}
			}
			if (next == null) {
				if (!create) {
					return null;
				}
				next = e.child(step);
				e.add(next);
			}
			e = next;
		}
		return e;
	}

	private static String[] steps(String path) {
		String[] s = Strings.split(path == null ? "" : path, "/");
		for (String step : s) {
			if (step.length() == 0) {
				throw new uaa("Bad path: " + path);
			}
		}
		return s;
	}
}
