package DraneZo;

/** The base of the builders that turn a statement into request URLs, from a table's columns. */
abstract class UrlBuilder
{
	protected TemplateSource context;

	public void setContext(TemplateSource context)
	{
		this.context = context;
	}
}
