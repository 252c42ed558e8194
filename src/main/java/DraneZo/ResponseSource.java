package DraneZo;

import java.nio.charset.Charset;

/** A response body (text, bytes or a stream) and its charset (null for UTF-8), read through the reader it supplies. */
abstract class ResponseSource
{
	final Charset charset;
	final Object body;

	protected ResponseSource(Charset charset, Object body)
	{
		this.charset = charset;
		this.body = body;
	}

	/** A reader over the body. */
	ContentReader getReader()
	{
		return createReader();
	}

	protected abstract ContentReader createReader();
}
