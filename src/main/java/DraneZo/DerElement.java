package DraneZo;

import java.util.ArrayList;
import java.util.Arrays;

/** One DER element (tag, length, content) that starts at the first byte of its data. */
class DerElement
{
	private final byte[] data;
	private int contentStart = -1;
	private int contentEnd;
	private final ArrayList<DerElement> children = new ArrayList<DerElement>();

	DerElement(byte[] data)
	{
		this.data = data;
	}

	/** Reads the tag and the length; the content must fit in the data. */
	private void readHeader()
		throws DecodeException
	{
		if(contentStart >= 0)
			return;
		if(data.length < 2)
			throw new DecodeException("truncated element");
		if((data[0] & 0x1F) == 0x1F)
			throw new DecodeException("unsupported tag " + (data[0] & 0xFF));
		int pos = 2;
		int length = data[1] & 0xFF;
		if(length > 0x80 && length <= 0x84)
		{
			int count = length - 0x80;
			if(data.length < pos + count)
				throw new DecodeException("truncated length");
			length = 0;
			while(count-- > 0)
				length = (length << 8) | (data[pos++] & 0xFF);
		}
		else if(length >= 0x80)
			throw new DecodeException("unsupported length form " + length);
		if(length < 0 || length > data.length - pos)
			throw new DecodeException("truncated element");
		contentStart = pos;
		contentEnd = pos + length;
	}

	/** Reads the content as the elements inside this constructed one. */
	public void decode()
		throws DecodeException
	{
		readHeader();
		if((data[0] & 0x20) == 0)
			throw new DecodeException("not a constructed element: tag " + getTag());
		children.clear();
		for(int pos = contentStart; pos < contentEnd; )
		{
			DerElement child = new DerElement(Arrays.copyOfRange(data, pos, contentEnd));
			child.readHeader();
			children.add(child);
			pos += child.contentEnd;
		}
	}

	/** The child at i, or past the last one an element that is not there: tag -1, and reading it fails. */
	public DerElement getChild(int i)
	{
		return i >= 0 && i < children.size() ? children.get(i) : new DerElement(new byte[0]);
	}

	public int getChildCount()
	{
		return children.size();
	}

	/** The tag byte, or -1 when the element is not there. */
	public int getTag()
	{
		return data.length == 0 ? -1 : data[0] & 0xFF;
	}

	/** The whole encoding: tag, length and content. */
	public byte[] getEncoded()
		throws DecodeException
	{
		readHeader();
		return Arrays.copyOfRange(data, 0, contentEnd);
	}

	/** The content from byte from on. */
	public byte[] getContent(int from)
		throws DecodeException
	{
		readHeader();
		if(from < 0 || from > contentEnd - contentStart)
			throw new DecodeException("no content at " + from);
		return Arrays.copyOfRange(data, contentStart + from, contentEnd);
	}

	/** The content as a value. */
	public byte[] getBytes()
		throws DecodeException
	{
		return getContent(0);
	}

	/** The signed big-endian integer in the content from byte from on. */
	public int getInt(int from)
		throws DecodeException
	{
		byte[] value = getContent(from);
		if(value.length == 0 || value.length > 4)
			throw new DecodeException("integer of " + value.length + " bytes");
		int n = value[0];
		for(int i = 1; i < value.length; i++)
			n = (n << 8) | (value[i] & 0xFF);
		return n;
	}
}
