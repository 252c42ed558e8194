/*
 * Wraps a ResponseSource body in a Reader: strings are read as they are, while byte arrays and
 * streams are decoded, and read and close pass straight through.
 */
package DraneZo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Reads a response body as text. Bytes are decoded with the source's charset; malformed bytes are
 * replaced when lenient, else they fail the read.
 */
class ResponseReader extends ContentReader
{
	private final Reader in;

	ResponseReader(boolean lenient, ResponseSource src)
	{
		// String bodies skip decoding, so the charset and leniency have no effect on them.
		if (src.body instanceof String) {
			in = new StringReader((String) src.body);
			return;
		}
		// Any other body must be an InputStream, or this cast throws ClassCastException.
		InputStream bytes = src.body instanceof byte[] ? new ByteArrayInputStream((byte[]) src.body) : (InputStream) src.body;
		Charset cs = src.charset == null ? StandardCharsets.UTF_8 : src.charset;
		// Under REPORT, a bad byte makes read throw a CharacterCodingException, which is an
		// IOException.
		CodingErrorAction action = lenient ? CodingErrorAction.REPLACE : CodingErrorAction.REPORT;
		CharsetDecoder decoder = cs.newDecoder().onMalformedInput(action).onUnmappableCharacter(action);
		in = new InputStreamReader(bytes, decoder);
	}

	@Override
	public int read(char[] buf, int off, int len) throws IOException
	{
		return in.read(buf, off, len);
	}

	@Override
	public void close() throws IOException
	{
		in.close();
	}
}
