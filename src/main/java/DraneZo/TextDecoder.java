package DraneZo;

import java.nio.charset.StandardCharsets;

/** Reads the text of a DER string element, as UTF-8. */
class TextDecoder
{
	/** The text read. */
	public String value;

	public TextDecoder()
	{
	}

	/** Takes data as the text's own bytes. */
	public TextDecoder(byte[] data)
	{
		this.value = new String(data, StandardCharsets.UTF_8);
	}

	/** Reads the text of the encoded string element in data. */
	public void decode(byte[] data)
		throws DecodeException
	{
		this.value = new String(ByteCodec.unwrap(data), StandardCharsets.UTF_8);
	}

	public String getText()
	{
		return value;
	}
}
