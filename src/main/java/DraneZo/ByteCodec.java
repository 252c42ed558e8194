package DraneZo;

/** Byte helpers for DER data. */
class ByteCodec
{
	/** The content of the DER element at the start of b, without its tag and length. */
	public static byte[] unwrap(byte[] b)
		throws DecodeException
	{
		return new DerElement(b).getContent(0);
	}
}
