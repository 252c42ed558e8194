package DraneZo;

import java.util.Vector;

/** What a connection queues for its sender: packets to resend, probes, crypto data, and per space the last packet sent. */
class SendQueue
{
	/** Packets to send again. */
	final Vector resend = new Vector();
	/** Probes to send, each {space, 1 when it may carry in-flight data again or else 0}. */
	final Vector probes = new Vector();
	/** Crypto data waiting in the Initial space and in the Handshake space, or null. */
	byte[] initialCrypto;
	byte[] handshakeCrypto;
	/** Per space, whether a packet went out, and the last one. */
	final boolean[] sent = new boolean[3];
	final Object[] lastSent = new Object[3];

	/** Notes whether a packet went out in the space, and the last one sent. */
	void a(int space, boolean sent, Object last)
	{
		this.sent[space] = sent;
		this.lastSent[space] = last;
	}

	Object e()
	{
		return initialCrypto;
	}

	Object f()
	{
		return handshakeCrypto;
	}
}
