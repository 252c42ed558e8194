package DraneZo;

/** Key data: the tag and the content of its DER element. */
class KeyData
{
	public int tag;
	public byte[] content;

	public void decode(byte[] data)
		throws DecodeException
	{
		DerElement element = new DerElement(data);
		this.tag = element.getTag();
		this.content = element.getContent(0);
	}
}
