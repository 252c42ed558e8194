/*
 * Parses a nested, tagged payload into public fields. parse takes the root's first child as a
 * wrapper and walks its children with one running index: an optional tag 2 version, then the
 * label, key data and kind in fixed order, then an optional tag 23 extra, tag 48 member list and
 * tag 160 element, each taken only when its tag matches at the current index. Finally it reads the
 * root's second child and keeps the third child's bytes as tail.
 */
package DraneZo;

import java.util.Vector;

class ProtoRecord
{
	public int version;
	public String label;
	public String keyData;
	public String kind;
	public String extra;
	public Vector entries = new Vector();
	public Vector entryNames = new Vector();
	public byte[] rawBytes;
	public byte[] tail;

	/** @exclude */
	public void parse(byte[] payload)
		throws DecodeException
	{
		DerElement root = new DerElement(payload);
		root.decode(); // wrapper
		DerElement wrapper = root.getChild(0);
		wrapper.decode();
		// rawBytes holds the wrapper's encoded form before any field is pulled out of it.
		this.rawBytes = wrapper.getEncoded();

		// Init the tag index.
		int tagIndex = 0;

		// Version?
		if(wrapper.getChild(tagIndex).getTag() == 2)
			this.version = wrapper.getChild(tagIndex++).getInt(0);

		// Next is label.
		NameDecoder labelReader = new NameDecoder();
		labelReader.decode(wrapper.getChild(tagIndex++).getEncoded(), 0);
		this.label = labelReader.name.value;

		// Next is some more binary data.
		KeyData keyReader = new KeyData();
		keyReader.decode(wrapper.getChild(tagIndex++).getEncoded());
		// keyData is the decoded key encoded again by Encoding.encode and stored as hex text.
		this.keyData = Encoding.toHex(Encoding.encode(keyReader));

		// Next is "type".
		TextDecoder textReader = new TextDecoder();
		textReader.decode(wrapper.getChild(tagIndex++).getEncoded());
		this.kind = textReader.getText();
		
		// Extra, perhaps.
		if(wrapper.getChild(tagIndex).getTag() == 23)
		{
			textReader = new TextDecoder();
			textReader.decode(wrapper.getChild(tagIndex++).getEncoded());
			this.extra = textReader.getText();
		}

		// Members, perhaps.
		if(wrapper.getChild(tagIndex).getTag() == 48)
		{
			DerElement memberList = wrapper.getChild(tagIndex++);
			memberList.decode();
			// Each member adds one key and one name at the same position, so entries.get(i) pairs
			// with entryNames.get(i).
			for(int elementIndex = 0; elementIndex < memberList.getChildCount(); elementIndex++)
			{
				DerElement memberData = memberList.getChild(elementIndex);
				memberData.decode();

				byte[] memberKey = memberData.getChild(0).getContent(0);
				this.entries.add(memberKey);

				String memberName = new TextDecoder(ByteCodec.unwrap(memberData.getChild(1).getContent(0))).getText();
				this.entryNames.add(memberName);	

				// Read the optional third element.
				if(memberData.getChildCount() > 2)
					memberData.getChild(2).getContent(0);
			}
		}

		// Read the optional trailing element.
		if(wrapper.getChild(tagIndex).getTag() == 160)
			wrapper.getChild(tagIndex++).getContent(0);

		// Read the second top-level element.
		root.getChild(1).getContent(0);

		DerElement tailNode = root.getChild(2);

		this.tail = tailNode.getBytes();
	}
}
