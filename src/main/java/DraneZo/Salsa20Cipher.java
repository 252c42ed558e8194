/*
 * Implements the Salsa20 stream cipher, and XSalsa20 with a 24-byte nonce when xsalsa is 1.
 * initialize builds the 16-word state from key, iv and a 64-bit starting block counter;
 * updateBytes then XORs a buffer in place with keystream, so encryption and decryption are the
 * same call. streamPos carries the offset within the current 64-byte block between calls, so a
 * message may be fed in chunks of any size. Until initialize runs, the state is all zeros.
 */
package DraneZo;

public class Salsa20Cipher {
    /**
     * Constant words for 32-byte keys; TAU_16 below serves 16-byte keys. Either set fills state
     * words 0, 5, 10 and 15.
     */
    private static final int[] SIGMA_32 = new int[]{0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};
    private static final int[] TAU_16 = new int[]{0x61707865, 0x3120646e, 0x79622d36, 0x6b206574};

    private int[] state = new int[16];
    private int[] workState = new int[16];
    private byte[] keyStream = new byte[64];
    /**
     * Offset inside the current keystream block, kept in 0..63 so the next call resumes mid-block.
     */
    private int streamPos = 0;
    private int rounds = 20;
    private int xsalsaMode = 1;

    public void initialize(byte[] key, byte[] iv, long startIndex, int rounds, int xsalsa)
            throws CryptoException {
        setupState(this.state, key, iv, startIndex, xsalsa);
        this.streamPos = 0;
        this.xsalsaMode = xsalsa;
        this.rounds = rounds;
    }

    public void updateBytes(byte[] b) throws Exception {
        xorKeystream(b, this.state, this.workState, this.keyStream, this.streamPos, this.rounds);
        this.streamPos += b.length;
        // Masking keeps the offset modulo 64: position 60 plus 10 bytes gives 70 & 63 = 6.
        this.streamPos &= 63;
    }

    public void processBytes(byte[] b) throws Exception {
        updateBytes(b);
    }

    /**
     * Runs the whole core: rounds/2 passes of column then row quarter-rounds on a copy of in, then
     * adds in back and writes the 16 words little-endian to out; 20 rounds means 10 passes.
     */
    private static void doubleRound(int rounds, int[] in, int[] work, byte[] out) {
        System.arraycopy(in, 0, work, 0, 16);
        for (int i = rounds; i > 0; i -= 2) {
            work[4] ^= rotateLeft(work[0] + work[12], 7);
            work[8] ^= rotateLeft(work[4] + work[0], 9);
            work[12] ^= rotateLeft(work[8] + work[4], 13);
            work[0] ^= rotateLeft(work[12] + work[8], 18);
            work[9] ^= rotateLeft(work[5] + work[1], 7);
            work[13] ^= rotateLeft(work[9] + work[5], 9);
            work[1] ^= rotateLeft(work[13] + work[9], 13);
            work[5] ^= rotateLeft(work[1] + work[13], 18);
            work[14] ^= rotateLeft(work[10] + work[6], 7);
            work[2] ^= rotateLeft(work[14] + work[10], 9);
            work[6] ^= rotateLeft(work[2] + work[14], 13);
            work[10] ^= rotateLeft(work[6] + work[2], 18);
            work[3] ^= rotateLeft(work[15] + work[11], 7);
            work[7] ^= rotateLeft(work[3] + work[15], 9);
            work[11] ^= rotateLeft(work[7] + work[3], 13);
            work[15] ^= rotateLeft(work[11] + work[7], 18);

            work[1] ^= rotateLeft(work[0] + work[3], 7);
            work[2] ^= rotateLeft(work[1] + work[0], 9);
            work[3] ^= rotateLeft(work[2] + work[1], 13);
            work[0] ^= rotateLeft(work[3] + work[2], 18);
            work[6] ^= rotateLeft(work[5] + work[4], 7);
            work[7] ^= rotateLeft(work[6] + work[5], 9);
            work[4] ^= rotateLeft(work[7] + work[6], 13);
            work[5] ^= rotateLeft(work[4] + work[7], 18);
            work[11] ^= rotateLeft(work[10] + work[9], 7);
            work[8] ^= rotateLeft(work[11] + work[10], 9);
            work[9] ^= rotateLeft(work[8] + work[11], 13);
            work[10] ^= rotateLeft(work[9] + work[8], 18);
            work[12] ^= rotateLeft(work[15] + work[14], 7);
            work[13] ^= rotateLeft(work[12] + work[15], 9);
            work[14] ^= rotateLeft(work[13] + work[12], 13);
            work[15] ^= rotateLeft(work[14] + work[13], 18);
        }

        for (int i = 0; i < 16; i++) {
            work[i] += in[i];
            writeLittleEndianInt(work[i], out, i * 4);
        }
    }

    private static void setupState(int[] x, byte[] k, byte[] iv, long index, int xsalsa)
            throws CryptoException {
        boolean bt128 = false;
        boolean bxsalsa = xsalsa == 1;

        // Only xsalsa == 1 selects XSalsa20; any other value means plain Salsa20 with a 16- or
        // 32-byte key and an 8-byte iv.
        if (!bxsalsa && k.length != 32 && k.length != 16) {
            throw new CryptoException("salsa20 requires a 128 or 256 bit key");
        } else if (bxsalsa && k.length != 32) {
            throw new CryptoException("xsalsa20 requires a 256 bit key");
        } else if (!bxsalsa && iv.length != 8) {
            throw new CryptoException("salsa20 requires exactly 64 bit iv");
        } else if (bxsalsa && iv.length != 24) {
            throw new CryptoException("xsalsa20 requires exactly 192 bit iv");
        }

        bt128 = k.length == 16;
        int[] tau;
        for (int i = 0; i < 4; i++) {
            tau = (bt128 ? TAU_16 : SIGMA_32);
            x[i * 5] = tau[i];
        }

        x[1] = readLittleEndianInt(k, 0);
        x[2] = readLittleEndianInt(k, 4);
        x[3] = readLittleEndianInt(k, 8);
        x[4] = readLittleEndianInt(k, 12);

        // A 16-byte key is loaded twice, so words 11 to 14 repeat words 1 to 4.
        x[11] = readLittleEndianInt(k, (bt128 ? 0 : 16));
        x[12] = readLittleEndianInt(k, (bt128 ? 4 : 20));
        x[13] = readLittleEndianInt(k, (bt128 ? 8 : 24));
        x[14] = readLittleEndianInt(k, (bt128 ? 12 : 28));

        x[6] = readLittleEndianInt(iv, 0);
        x[7] = readLittleEndianInt(iv, 4);
        // The 64-bit block counter starts at index: low half in word 8, high half in word 9.
        x[8] = (int) index;
        x[9] = (int) (index >>> 32);

        if (!bxsalsa) return;

        // XSalsa20: derive the subkey from the first 16 bytes of the iv
        x[8] = readLittleEndianInt(iv, 8);
        x[9] = readLittleEndianInt(iv, 12);

        // The core adds its input back into t, so subtracting x recovers the permuted words at
        // positions 0, 5, 10, 15, 6, 7, 8 and 9, which become the 256-bit subkey.
        int[] t = new int[16];
        doubleRound(20, x, t, new byte[64]);

        x[1] = t[0] - x[0];
        x[2] = t[5] - x[5];
        x[3] = t[10] - x[10];
        x[4] = t[15] - x[15];

        x[11] = t[6] - x[6];
        x[12] = t[7] - x[7];
        x[13] = t[8] - x[8];
        x[14] = t[9] - x[9];

        // The last 8 iv bytes become the nonce words and the counter restarts at index, as in
        // plain Salsa20.
        x[6] = readLittleEndianInt(iv, 16);
        x[7] = readLittleEndianInt(iv, 20);
        x[8] = (int) index;
        x[9] = (int) (index >>> 32);
    }

    static void xorKeystream(byte[] ciphertext, int[] x, int[] buf, byte[] keystream, int streamPos, int rounds)
            throws CryptoException {
        for (int i = 0; i < ciphertext.length; i++) {
            // A fresh block is made whenever the position hits a multiple of 64, including the
            // first byte after initialize; with streamPos 60 and 10 bytes, bytes 0 to 3 use the
            // previous block's bytes 60 to 63 and byte 4 starts a new block.
            int index = (i + streamPos) % 64;
            if (index == 0) {
                doubleRound(rounds, x, buf, keystream);
                // The counter advances after each block, so block n uses counter index + n.
                incrementCounter(x);
            }
            ciphertext[i] = (byte) (keystream[index] ^ ciphertext[i]);
        }
    }

    private static int readLittleEndianInt(byte[] in, int inOff) {
        // Masks strip sign extension; bytes 01 02 03 04 give 0x04030201.
        return (in[inOff++] & 0xff) | ((in[inOff++] << 8) & 0xff00) | ((in[inOff++] << 16) & 0xff0000) | ((in[inOff++] << 24) & 0xff000000);
    }

    private static void writeLittleEndianInt(int n, byte[] out, int outOff) {
        out[outOff++] = (byte) n;
        out[outOff++] = (byte) (n >>> 8);
        out[outOff++] = (byte) (n >>> 16);
        out[outOff] = (byte) (n >>> 24);
    }

    private static int rotateLeft(int value, int bits) {
        // Java masks shift counts to five bits, so -bits acts as 32 - bits; -7 shifts right by 25.
        return value << bits | value >>> -bits;
    }

    private static void incrementCounter(int[] x) {
        // Carries into the high word when the low word wraps from 0xFFFFFFFF to 0.
        if (++x[8] == 0) {
            x[9]++;
        }
    }
}
