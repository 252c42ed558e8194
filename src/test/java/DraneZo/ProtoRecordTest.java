/*
 * Checks that ProtoRecord.parse reads a DER record built with Bouncy Castle: a sequence of a field
 * sequence, an empty sequence and a trailing octet string. It checks both a record with every
 * field and one without the optional version, time and members, and that a truncated encoding is
 * refused.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import org.bouncycastle.asn1.*;
import org.junit.jupiter.api.Test;

class ProtoRecordTest
{
	private static ASN1Encodable seq(ASN1Encodable... items)
	{
		return new DERSequence(items);
	}

	/**
	 * The tail octet string {9, 8} closes every record and should come back unchanged as r.tail.
	 */
	private static byte[] record(ASN1Encodable... fields) throws Exception
	{
		ASN1Encodable wrapper = seq(fields);
		return seq(wrapper, seq(), new DEROctetString(new byte[] { 9, 8 })).toASN1Primitive().getEncoded();
	}

	private static ASN1Encodable member(int key, String name)
	{
		// A member is the key as a one-byte octet string followed by the name wrapped in explicit
		// tag [0].
		return seq(new DEROctetString(new byte[] { (byte) key }), new DERTaggedObject(true, 0, new DERUTF8String(name)));
	}

	@Test
	void readsRecordWithEveryField() throws Exception
	{
		ProtoRecord r = new ProtoRecord();
		r.parse(record(new ASN1Integer(2), new DERUTF8String("box"), new DEROctetString(new byte[] { 1, 2, 3 }),
				new DERUTF8String("kind"), new DERUTCTime("250102030405Z"),
				seq(member(5, "alice"), member(6, "bob")), new DERTaggedObject(true, 0, new ASN1Integer(1))));
		assertEquals(2, r.version);
		assertEquals("box", r.label);
		// keyData holds the octet string's whole DER encoding in hex: tag 04, length 03, then 01
		// 02 03.
		assertEquals("0403010203", r.keyData);
		assertEquals("kind", r.kind);
		// extra holds the UTCTime as its text.
		assertEquals("250102030405Z", r.extra);
		assertArrayEquals(new byte[] { 5 }, (byte[]) r.entries.get(0));
		assertArrayEquals(new byte[] { 6 }, (byte[]) r.entries.get(1));
		assertEquals(List.of("alice", "bob"), r.entryNames);
		assertArrayEquals(new byte[] { 9, 8 }, r.tail);
	}

	@Test
	void readsRecordWithoutOptionalFieldsAndRefusesTruncatedOne() throws Exception
	{
		byte[] der = record(new DERUTF8String("box"), new DEROctetString(new byte[] { 1 }), new DERUTF8String("kind"));
		ProtoRecord r = new ProtoRecord();
		r.parse(der);
		// With no version field, the version reads as 0.
		assertEquals(0, r.version);
		assertEquals("box", r.label);
		assertEquals("kind", r.kind);
		assertNull(r.extra);
		assertTrue(r.entries.isEmpty() && r.entryNames.isEmpty());
		assertArrayEquals(new byte[] { 9, 8 }, r.tail);

		// Cutting off the last 3 bytes removes the tail's length and content, so the encoding no
		// longer closes.
		assertThrows(DecodeException.class, () -> new ProtoRecord().parse(Arrays.copyOf(der, der.length - 3)));
	}
}
