package DraneZo;

/**
 * The base of the service-document writer: the document is built in Q and handed to the
 * context's response as it grows; the end of the response closes what the header opened.
 */
abstract class wvc
{
	/** Whether the header has been written. */
	protected boolean R;
	/** The protocol version the document follows. */
	protected double O = 4.0;
	protected StringBuffer Q = new StringBuffer();
	/** Indents of the first, second and third level. */
	protected String I = "  ";
	protected String J = "    ";
	protected String K = "      ";
	/** The service title; null gives the default. */
	protected String U;

	/** The content type of the response. */
	protected abstract String c(quc context) throws tce;

	/** Hands what Q holds to the response, setting the content type first when it is not set. */
	protected void d(quc context) throws tce
	{
		if (context.contentType == null)
			context.contentType = c(context);
		context.out.append(Q);
		Q.setLength(0);
	}

	/** Ends the response: closes the workspace and service that the header opened. */
	void end(quc context) throws tce
	{
		if (R)
			Q.append(I + "</workspace>\r\n</service>\r\n");
		d(context);
	}
}
