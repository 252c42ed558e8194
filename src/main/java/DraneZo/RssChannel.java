/*
 * Models an RSS channel element on top of dt, with fields read through h and written through b by
 * path name. Construction fills in default values before the given title and description. The
 * write methods append image and textInput blocks only when all of their required fields are
 * non-empty.
 */
package DraneZo;

public class RssChannel extends dt {
	public RssChannel() {
		this("", "");
	}

	public RssChannel(String title, String description) {
		super("channel", "");
		// Defaults are applied first, so the title and description passed in are stored after
		// them.
		a();
		a = true;
		setTitle(title);
		setDescription(description);
	}

	/**
	 * Resets through dt's a() and then stores the default generator and docs values.
	 */
	public void a() {
		super.a();
		setGenerator("IPWorks Version 8.0 RSS Component");
		setDocs("http://backend.userland.com/rss2");
	}

	public String getGenerator() throws uaa {
		return h("generator");
	}

	public String getImageDescription() throws uaa {
		return h("image/description");
	}

	public String getImageHeight() throws uaa {
		return h("image/height");
	}

	public String getImageLink() throws uaa {
		return h("image/link");
	}

	public String getImageTitle() throws uaa {
		return h("image/title");
	}

	public String getImageUrl() throws uaa {
		return h("image/url");
	}

	public String getImageWidth() throws uaa {
		return h("image/width");
	}

	public String getTextInputDescription() throws uaa {
		return h("textInput/description");
	}

	public String getTextInputLink() throws uaa {
		return h("textInput/link");
	}

	public String getTextInputName() throws uaa {
		return h("textInput/name");
	}

	public String getTextInputTitle() throws uaa {
		return h("textInput/title");
	}

	public void setDescription(String description) throws uaa {
		b("description", description);
	}

	public void setDocs(String newDocs) throws uaa {
		b("docs", newDocs);
	}

	public void setGenerator(String newGenerator) throws uaa {
		b("generator", newGenerator);
	}

	public void setTitle(String newTitle) throws uaa {
		b("title", newTitle);
	}

	/**
	 * Appends nothing unless title, url and link are all non-empty. Description, height and width
	 * are each added only when non-empty, and every line ends with CRLF.
	 */
	public void writeImage(StringBuffer s) {
		if ((getImageTitle().length() == 0) || (getImageUrl().length() == 0) ||
				(getImageLink().length() == 0)) {
			return;
		}
		s.append("<image>\r\n<title>" + getImageTitle() + "</title>\r\n");
		s.append("<url>" + getImageUrl() + "</url>\r\n");
		s.append("<link>" + getImageLink() + "</link>\r\n");

		if (getImageDescription().length() > 0) {
			s.append("<description>" + getImageDescription() + "</description>\r\n");
		}
		if (getImageHeight().length() > 0) {
			s.append("<height>" + getImageHeight() + "</height>\r\n");
		}
		if (getImageWidth().length() > 0) {
			s.append("<width>" + getImageWidth() + "</width>\r\n");
		}

		s.append("</image>\r\n");
	}

	/**
	 * Appends nothing unless description, link, name and title are all non-empty.
	 */
	public void writeTextInput(StringBuffer s) {
		if ((getTextInputDescription().length() == 0) || (getTextInputLink().length() == 0) ||
				(getTextInputName().length() == 0) ||
				(getTextInputTitle().length() == 0)) {
			return;
		}
		s.append("<textinput>\r\n<description>" + getTextInputDescription() + "</description>" + "\r\n");
		s.append("<link>" + getTextInputLink() + "</link>\r\n");
		s.append("<name>" + getTextInputName() + "</name>\r\n");
		s.append("<title>" + getTextInputTitle() + "</title>\r\n" + "</textinput>\r\n");
	}

	/**
	 * Starts from a new channel that already holds the defaults. Children implementing Cloneable
	 * are cast to dt and cloned; the others are added as the same object.
	 */
	public Object clone() {
		RssChannel duplicate = new RssChannel();
		for (int i = 0; i < size(); i++) {
			if (elementAt(i) instanceof Cloneable) {
				duplicate.add(((dt) elementAt(i)).clone());
			} else {
				duplicate.add(elementAt(i));
			}
		}
		return duplicate;
	}
}
