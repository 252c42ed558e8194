package DraneZo;

/** Wraps a response body for reading. */
class ResponseAdapter extends ResponseSource
{
	public ResponseAdapter(Object body)
	{
		// Passes null as the first argument; only the body is supplied.
		super(null, body);
	}

	/** Supplies the reader for this response. */
	@Override
	protected ContentReader createReader()
	{
		return new ResponseReader(false, this);
	}
}
