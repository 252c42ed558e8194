package DraneZo;

import java.util.Vector;

/** A connection as the send manager sees it: the RTT estimate, its flags, the peer's parameter, and the queue of its sender. */
class hs
{
	/** The peer completed address validation. */
	boolean addressValidated = false;
	/** Log lines are kept. */
	boolean debug = false;
	/** The handshake is confirmed, so application data counts for the probe timeout. */
	boolean handshakeConfirmed = false;
	/** The lines logged. */
	final Vector log = new Vector();

	private final cza rtt = new cza();
	private final SendQueue queue = new SendQueue();
	private final TransportParameters peer = new TransportParameters();

	cza t()
	{
		return rtt;
	}

	SendQueue s()
	{
		return queue;
	}

	boolean p()
	{
		return addressValidated;
	}

	boolean n()
	{
		return debug;
	}

	boolean q()
	{
		return handshakeConfirmed;
	}

	TransportParameters v()
	{
		return peer;
	}

	/** Queues lost packets to be sent again. */
	void b(Vector lost)
	{
		queue.resend.addAll(lost);
	}

	/** Queues a probe for the space; withData lets it carry in-flight data again. */
	void a(int space, boolean withData)
	{
		queue.probes.add(new int[] { space, withData ? 1 : 0 });
	}

	void b(String msg)
	{
		log.add(msg);
	}
}
