package DraneZo;

/** Records the page that the next call of a page/count paged request goes on from. */
class vdc
{
	private String page;

	/** Records the page just read, so that the next call asks for the one after it. */
	void a(String pageOffset)
	{
		page = pageOffset;
	}

	/** The page recorded since the last call, or null; the record is cleared. */
	String b()
	{
		String recorded = page;
		page = null;
		return recorded;
	}
}
