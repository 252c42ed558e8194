package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.bouncycastle.crypto.StreamCipher;
import org.bouncycastle.crypto.engines.Salsa20Engine;
import org.bouncycastle.crypto.engines.XSalsa20Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.jupiter.api.Test;

class Salsa20CipherTest
{
	private static byte[] bytes(int n, int seed)
	{
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = (byte) (seed + i * 7);
		return b;
	}

	/** Encrypts in pieces of 100, 1 and 99 bytes, so the stream position crosses block borders. */
	private static void assertMatchesReference(StreamCipher reference, int keyLength, int ivLength, int xsalsa) throws Exception
	{
		byte[] key = bytes(keyLength, 1), iv = bytes(ivLength, 50), plain = bytes(200, 9);
		reference.init(true, new ParametersWithIV(new KeyParameter(key), iv));
		byte[] expected = new byte[plain.length];
		reference.processBytes(plain, 0, plain.length, expected, 0);

		Salsa20Cipher cipher = new Salsa20Cipher();
		cipher.initialize(key, iv, 0, 20, xsalsa);
		byte[] actual = new byte[0];
		for (int[] piece : new int[][] {{0, 100}, {100, 101}, {101, 200}}) {
			byte[] part = Arrays.copyOfRange(plain, piece[0], piece[1]);
			cipher.processBytes(part);
			actual = concat(actual, part);
		}
		assertArrayEquals(expected, actual);

		Salsa20Cipher decipher = new Salsa20Cipher();
		decipher.initialize(key, iv, 0, 20, xsalsa);
		decipher.updateBytes(actual);
		assertArrayEquals(plain, actual);
	}

	private static byte[] concat(byte[] a, byte[] b)
	{
		byte[] c = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	@Test
	void matchesTheReferenceForEachKeySizeAndMode() throws Exception
	{
		assertMatchesReference(new Salsa20Engine(), 16, 8, 0);
		assertMatchesReference(new Salsa20Engine(), 32, 8, 0);
		assertMatchesReference(new XSalsa20Engine(), 32, 24, 1);
	}

	@Test
	void reinitializingStartsANewStream() throws Exception
	{
		byte[] key = bytes(32, 1), iv = bytes(8, 50), plain = bytes(63, 9), text = plain.clone();
		Salsa20Cipher cipher = new Salsa20Cipher();
		cipher.initialize(key, iv, 0, 20, 0);
		cipher.processBytes(text);
		cipher.initialize(key, iv, 0, 20, 0);
		cipher.processBytes(text);
		assertArrayEquals(plain, text);
	}

	@Test
	void refusesWrongKeyAndIvLengths()
	{
		Salsa20Cipher cipher = new Salsa20Cipher();
		assertEquals("salsa20 requires a 128 or 256 bit key",
				assertThrows(CryptoException.class, () -> cipher.initialize(new byte[24], new byte[8], 0, 20, 0)).getMessage());
		assertEquals("xsalsa20 requires a 256 bit key",
				assertThrows(CryptoException.class, () -> cipher.initialize(new byte[16], new byte[24], 0, 20, 1)).getMessage());
		assertEquals("salsa20 requires exactly 64 bit iv",
				assertThrows(CryptoException.class, () -> cipher.initialize(new byte[32], new byte[24], 0, 20, 0)).getMessage());
		assertEquals("xsalsa20 requires exactly 192 bit iv",
				assertThrows(CryptoException.class, () -> cipher.initialize(new byte[32], new byte[8], 0, 20, 1)).getMessage());
	}
}
