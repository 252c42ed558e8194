package DraneZo;

/**
 * The SyncStatus class provides a simple mechanism for the synchronization of
 * error conditions that are stored as pending errors and thrown later.
 */
class SyncStatus
{
	/**
	 * The carriage return (CR) byte sequence.
	 */
	public static final byte[] CR = new byte[1];

	/**
	 * The line feed (LF) byte sequence.
	 */
	public static final byte[] LF = new byte[1];

	/**
	 * The carriage return / line feed (CRLF) byte sequence.
	 */
	public static final byte[] CRLF = new byte[2];

	/**
	 * The carriage return / line feed / carriage return / line feed (CRLF_CRLF) byte sequence.
	 */
	public static final byte[] CRLF_CRLF = new byte[4];

	/**
	 * Fills the byte constants once, when the class loads.
	 */
	static
	{
		CR[0] = (byte) '\r';
		LF[0] = (byte) '\n';
		CRLF[0] = (byte) '\r';
		CRLF[1] = (byte) '\n';
		CRLF_CRLF[0] = (byte) '\r';
		CRLF_CRLF[1] = (byte) '\n';
		CRLF_CRLF[2] = (byte) '\r';
		CRLF_CRLF[3] = (byte) '\n';
	}

	/**
	 * This is where the first pending error is stored internally and thrown by the
	 * throwPendingErrors() method.
	 */
	protected ktc firstError = null;

	/**
	 * This is where the second pending error is stored internally and thrown by the
	 * throwPendingErrors() method.
	 */
	protected ktc secondError = null;

	/**
	 * This is where the local synchronization lock is stored internally.
	 */
	protected Object lock = null;

	/**
	 * This is a protected constructor that a derived class can call to bind this
	 * SyncStatus to a local synchronization lock. The lock is used when checking for
	 * and throwing pending errors.
	 *
	 * If synchronization object is null, a ktc exception is thrown.
	 *
	 * @param	o	The local synchronization lock object.
	 * @see DraneZo.ktc
	 */
	protected SyncStatus(final Object o)
	{
		// The lock must not be null, or ktc with code 202 is thrown.
		setLock(o);
	}

	/**
	 * Changes the internal synchronization lock used for synchronization.
	 * If passed a null synchronization object, then a ktc is thrown.
	 *
	 * @param	o	The new synchronization lock object.
	 * @see DraneZo.ktc
	 */
	public void setLock(final Object o)
	{
		if (o == null)
		{
			throw new ktc
					(202,
							"Synchronization object cannot be null.");
		}
		lock = o;
	}

	/**
	 * If there is a pending error stored internally, this method clears it and
	 * throws it. The first error is thrown before the second one.
	 * @see DraneZo.ktc
	 */
	protected void throwPendingErrors() throws ktc
	{
		// Each call throws at most one error, because throw leaves the method. The first error
		// goes before the second, and the second waits for the next call. finally clears the field
		// before the error propagates.
		synchronized (lock)
		{
			if (firstError != null)
			{
				try
				{
					throw (firstError);
				}
				finally
				{
					firstError = null;
				}
			}
			if (secondError != null)
			{
				try
				{
					throw (secondError);
				}
				finally
				{
					secondError = null;
				}
			}
		}
	}

	/**
	 * Called by setError() with the status to report.
	 * By default, this method does nothing.
	 *
	 * @param	errorCode	The error code, or 0 if the operation was successful.
	 * @param	errorStr	The error string associated with errorCode.
	 */
	public void setStatus(final int errorCode, final String errorStr)
	{
		// do nothing.
	}

	/**
	 * Reports the code and message of the given error through setStatus().
	 * If you pass a null error, setStatus(0, "OK") is called instead.
	 *
	 * @param	e	The existing error.
	 */
	public void setError(final ktc e)
	{
		if (e != null)
		{
			// e.a() supplies the error code passed to setStatus.
			setStatus(e.a(), e.getMessage());
		}
		else
		{
			setStatus(0, "OK");
		}
	}
}
