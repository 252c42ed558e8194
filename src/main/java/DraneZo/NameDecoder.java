package DraneZo;

import java.util.Arrays;

/** Reads a name: the text of the DER string element at an offset. */
class NameDecoder
{
	/** The name read; its value is the text. */
	public TextDecoder name = new TextDecoder();

	public void decode(byte[] data, int off)
		throws DecodeException
	{
		if(off < 0 || off > data.length)
			throw new DecodeException("no name at " + off);
		name.decode(Arrays.copyOfRange(data, off, data.length));
	}
}
