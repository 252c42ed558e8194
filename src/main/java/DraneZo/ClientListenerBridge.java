package DraneZo;

/**
 * Forwards the events of the underlying client to an optional listener.
 */
public class ClientListenerBridge implements xga
{

	// The underlying instance.
	private ki client = null;

	// The listener
	private eyd listener = null;

	/**
	 * Creates a bridge without a listener.
	 */
	public ClientListenerBridge()
	{
		this(null);
	}

	/**
	 * Creates a bridge for the given listener.
	 */
	public ClientListenerBridge(final eyd listener)
	{
		this(listener, null);
	}

	/**
	 * Creates a bridge for the given listener; the client uses notifyRef,
	 * or this bridge when it is null.
	 */
	public ClientListenerBridge(final eyd listener, final Object notifyRef)
	{
		this.listener = listener;
		try
		{
			// The client sends its events to notifyRef, or to this bridge when notifyRef is null.
			client = new ki(this, notifyRef != null ?  notifyRef : this);

			// Raised while the default values below are set.
			client.bF = true;

			// Set default property values for this component.
			client.e(false);
			client.N(0);
			client.e_("");
			client.j(false);
			client.G(0);
			client.i(60);
		}
		catch (uaa e)
		{
			// Not expected.
		}

		// Outside the try, so bF is cleared even if a setter throws uaa.
		client.bF = false;
	}

	/**
	 * Can used to retrieve any property information not directly available.
	 */
	public String getString(final String key)
	{
		try
		{
			return client.aS(key);
		}
		catch (uaa e)
		{
			// getString declares no checked exception, so uaa is rethrown wrapped in xbe.
			throw new xbe(e);
		}
	}

	/**
	 * Every callback is a no-op without a listener. Otherwise it is passed on unchanged. n() maps
	 * to listener.a(String) and h() to listener.b(int).
	 */
	public void g(final int commandId)
	{
		if (listener != null)
		{
			listener.a(commandId);
		}
	}

	public void a(final int errorCode, final String description)
	{
		if (listener != null)
		{
			listener.a(errorCode, description);
		}
	}

	public void a(final int commandId, final int replyCode, final boolean[] replyData)
	{
		if (listener != null)
		{
			listener.a(commandId, replyCode, replyData);
		}
	}

	public void a(final String field, final String value)
	{
		if (listener != null)
		{
			listener.a(field, value);
		}
	}

	public void a(final int level, final String message, final String logType)
	{
		if (listener != null)
		{
			listener.a(level, message, logType);
		}
	}

	public void a(final int articleNumber, final long bytesTransferred,
			final long bytesTotal, final int percentDone)
	{
		if (listener != null)
		{
			listener.a(articleNumber, bytesTransferred, bytesTotal, percentDone);
		}
	}

	public void a(final String numberedLine, final String unNumberedLine,
			final String messageId, final int byteCount, final String msgId, final long uid, final String partNum)
	{
		if (listener != null)
		{
			listener.a(numberedLine, unNumberedLine, messageId, byteCount, msgId, uid, partNum);
		}
	}

	public void a(final String numberedLine, final String unNumberedLine,
			final String messageId, final int byteCount)
	{
		if (listener != null)
		{
			listener.a(numberedLine, unNumberedLine, messageId, byteCount);
		}
	}

	public void a(final byte[] dataChunk, final String uueinfo,
			final String mimeheader, final String partname, final boolean[] endOfData)
	{
		if (listener != null)
		{
			listener.a(dataChunk, uueinfo, mimeheader, partname, endOfData);
		}
	}



	public void n(final String description)
	{
		if (listener != null)
		{
			listener.a(description);
		}
	}

	public void h(final int command)
	{
		if (listener != null)
		{
			listener.b(command);
		}
	}

	public void a(final int articleNumber,
			final long bytesTransferred, final int bytesTotal, final byte[] line)
	{
		if (listener != null)
		{
			listener.a(articleNumber,
					bytesTransferred, bytesTotal, line);
		}
	}
}
