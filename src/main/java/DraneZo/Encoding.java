package DraneZo;

import java.io.ByteArrayOutputStream;
import java.util.HexFormat;

/** DER writing and hex text. */
class Encoding
{
	/** The DER encoding of the key data: its tag, the content's length, the content. */
	public static byte[] encode(KeyData k)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(k.tag);
		int length = k.content.length;
		if(length < 0x80)
			out.write(length);
		else
		{
			int count = (39 - Integer.numberOfLeadingZeros(length)) / 8;
			out.write(0x80 | count);
			while(count-- > 0)
				out.write(length >>> (8 * count));
		}
		out.write(k.content, 0, length);
		return out.toByteArray();
	}

	/** The bytes as lower-case hex. */
	public static String toHex(byte[] b)
	{
		return HexFormat.of().formatHex(b);
	}
}
