package DraneZo;

/** An element of a feed, with fields stored by name and rendered as XML. */
class Element extends dt {
	/** Raised when a field changes; cleared when the element is rendered. */
	boolean changed;

	Element(String name, String value) {
		super(name, value);
	}

	dt child(String name) {
		return new Element(name, "");
	}

	void setField(String name, String value) {
		b(name, value);
		changed = true;
	}

	/** Writes the start tag, the value, the content of writeTo on its own lines, and the end tag. */
	void render(StringBuffer sb) {
		sb.append("<" + name + ">" + escape(value));
		StringBuffer content = new StringBuffer();
		writeTo(content);
		if (content.length() > 0) {
			sb.append("\r\n").append(content);
		}
		sb.append("</" + name + ">\r\n");
		changed = false;
	}

	/** Renders each child element; any other child is written as a line of text. */
	public void writeTo(StringBuffer sb) {
		for (int i = 0; i < size(); i++) {
			if (elementAt(i) instanceof Element) {
				((Element) elementAt(i)).render(sb);
			} else {
				sb.append(elementAt(i) + "\r\n");
			}
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
