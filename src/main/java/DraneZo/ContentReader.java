package DraneZo;

import java.io.IOException;
import java.io.Reader;

/** Reads the content of a response as text. */
abstract class ContentReader extends Reader
{
	/** Reads the rest of the content. */
	String readAll() throws IOException
	{
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		for (int n; (n = read(buf, 0, buf.length)) > 0; )
			sb.append(buf, 0, n);
		return sb.toString();
	}
}
