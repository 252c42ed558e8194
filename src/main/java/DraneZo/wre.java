package DraneZo;

/** The base of a request handler: what one call of it works on, bound from the call's context by b(sce). */
abstract class wre
{
	/** The request's settings: the table's, then the handler's own. */
	protected RequestSettings a;
	/** The context that runs the request and collects the rows. */
	protected sce b;
	protected Statement c;
	/** The statement's URL builder. */
	protected UrlBuilder d;
	/** The table's columns. */
	protected TemplateSource e;
	/** The table's name. */
	protected String f;

	/** Binds the handler to the context's statement, with a URL builder of its own and the table's settings. */
	protected void b(sce context) throws tce
	{
		b = context;
		c = context.statement;
		e = context.columns;
		f = c.getTable();
		a = new RequestSettings(e.getSettings());
		if (!lpe.F(context.connection.getProperty("PageSize")))
			a.a("pagesize", context.connection.getProperty("PageSize"));
		d = new SlackUrlBuilder(c, OperationType.SELECT);
		d.setContext(e);
	}
}
