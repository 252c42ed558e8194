package DraneZo;

import java.util.Vector;

/**
 * Class SendManager:
 * Management out going Packets/Frames
 * It mainly manages the packet sending status and acknowledgement related status.
 * Sender keeps a loss timer per packet number space and resends packets
 * when the timer runs out.
 *
 */
class SendManager
{
	// Initial (0), Handshake (1) and Application (2) packet number spaces
	private du[] spaces = new du[3];

	public long timeA = 0;
	public long timeB = 0;
	public long timeC = 0;

	hs connection = null;
	cza rtt = null;

	/**
	 * Number of probe timeouts in a row. Each one doubles the PTO duration. It is reset on
	 * discardSpace and when a packet is sent after the peer completed address validation.
	 */
	int ptoCount = 0;
	long lossTimer = 0;

	public SendManager(hs connection)
	{
		this.connection = connection;
		this.rtt = this.connection.t();
		spaces[0] = new du(this);
		spaces[1] = new du(this);
		spaces[2] = new du(this);
	}

	/**
	 * Adds a frame to the packet number space it belongs to.
	 * @param frame
	 */
	public void onPacket(or frame)
	{
		// Frames that fail h() or have a negative space are ignored. g() must be 0, 1 or 2 to
		// index spaces.
		if (!frame.h() || frame.g() < 0)
		{
			return;
		}
		spaces[frame.g()].a(frame);
		if (frame.i())
		{
			updateLossTimer();
		}
	}

	/**
	 * Records a sent packet in the given packet number space and updates the loss timer.
	 *
	 * @param spaceId
	 * @param packet
	 * @param sentTime
	 */
	public void onPacketSent(final int spaceId, final rs packet, final long sentTime)
	{
		// A packet the space does not accept leaves the state and the timer unchanged.
		if (!spaces[spaceId].a(packet, sentTime))
		{
			return;
		}
		connection.s().a(spaceId, true, spaces[spaceId].b);
		if (connection.p())
		{
			ptoCount = 0;
		}
		updateLossTimer();
	}

	/**
	 * Get packet numbers on Initial, Handshake or APP Packet Number Spaces
	 * @param spaceId
	 * @return PacketSpaceInfo
	 */
	public cu getSpaceInfo(final int spaceId)
	{
		return spaces[spaceId].a();
	}


	/**
	 * Sets the loss timer from the earliest loss time, or from the probe timeout.
	 */
	public void updateLossTimer()
	{
		final long[] lossTime = earliestLossTime();

		//1. Update loss timer for unacked packets
		if (lossTime[0] != 0)
		{
			// A pending time-threshold loss takes precedence over the PTO.
			lossTimer = lossTime[0];
			if (connection.n())
			{
				log("Update the LossDetectionTimer to " + lossTimer + "(Time Threshold Loss Detection)");
			}
			return;
		}

		//2. If no ack-eliciting packet is in flight and the peer has completed
		//address validation, clear the timer.
		if (!hasAckElicitingInFlight() && connection.p())
		{
			lossTimer = 0;
			return;
		}

		//3. Update loss timer for PTO calculation.
		final long[] ptoTimeAndSpace = ptoTimeAndSpace();
		lossTimer = ptoTimeAndSpace[0];
		if (connection.n())
		{
			log("Update the LossDetectionTimer to " + lossTimer + "(PTO count(" + ptoCount + "))");
		}
	}

	/**
	 * Timeout when sending packets, we either:
	 * 1. Resend packets that exceed threshold.
	 * 2. PTO timeout, send packets on the space chosen by the PTO calculation
	 *    and increase ptoCount.
	 */
	public void onLossDetectionTimeout()
	{
		final long[] lossTime = earliestLossTime();
		long time = lossTime[0];
		int spaceId = (int)lossTime[1];

		//1. Resend packets that exceed some threshold.
		if (time != 0)
		{
			// Lost packets are handed to connection.b() for resending, and the timer is then
			// re-armed.
			final Vector lostPackets = spaces[spaceId].b();
			if (lostPackets.size() == 0)
			{
				throw new uaa("BUG: lossPackets.size() == 0");
			}
			connection.b(lostPackets);
			if (connection.n())
			{
				log("Packets lost detected, Reason: Time threshold exceed.");
			}
			updateLossTimer();
			return;
		}

		//2. PTO timeout
		if (!hasAckElicitingInFlight())
		{
			// updateLossTimer clears the timer in this state, so reaching it counts as an error.
			if (connection.p())
			{
				throw new uaa("BUG: peerCompletedAddressValidation");
			}
			// With nothing in flight, the probe goes to Handshake when crypto data is pending, or
			// else to Initial.
			if (hasPendingCryptoData())
			{
				connection.a(1, false);
			}
			else
			{
				connection.a(0, false);
			}
		}
		else
		{
			//Send 1 or 2 or more ack-eliciting packets
			if (connection.n())
			{
				log("PTO timeout, Try to send one/two more packets");
			}
			final long[] ptoTimeAndSpace = ptoTimeAndSpace();
			connection.a((int)ptoTimeAndSpace[1], true);
		}
		// Doubles the next PTO duration.
		ptoCount++;
		updateLossTimer();
	}

	/**
	 * Discards the sent packets of the given packet number space and returns them.
	 * The application space cannot be discarded.
	 */
	public Vector discardSpace(final int spaceId)
	{
		// Only Initial (0) and Handshake (1) can be discarded.
		if (spaceId == 2)
		{
			throw new uaa("BUG: discard APP Packet Number Space");
		}

		//1. discard all sent packet from packet space
		final du packetSpace = spaces[spaceId];
		final Vector discardedPackets = packetSpace.a.d();

		//2. discard other information related to those sent packet spaces
		packetSpace.a = new fu();
		// Clears the space's timing state so it no longer feeds the loss or PTO timers.
		packetSpace.e = 0;
		packetSpace.d = 0;
		ptoCount = 0;

		//3. update lossTimer
		updateLossTimer();
		return discardedPackets;
	}

	/**
	 * Loss Timer: the loss time of the packet number spaces, earliest time wins.
	 *
	 * @return array with first element is the time and second is the Packet Space Id
	 */
	private long[] earliestLossTime()
	{
		int space = 0;
		// A loss time of 0 means none. The earliest non-zero time wins, e.g. 0, 500 and 300 give
		// time 300 in space 2. If all are 0, the result is {0, 2}.
		long time = spaces[0].d;

		//Handshake Packet Space is to be considered if it exists
		final du handshakePS = spaces[1];
		if (time == 0 || (handshakePS.d != 0 && handshakePS.d < time))
		{
			time = handshakePS.d;
			space = 1;
		}

		//APP_SPACE Packet Space is to be considered
		final du appPS = spaces[2];
		if (time == 0 || (appPS.d != 0 && appPS.d < time))
		{
			time = appPS.d;
			space = 2;
		}

		return new long[] { time, space };
	}

	/**
	 * PTO (Probe Timeout):
	 * The PTO duration doubles with each PTO count. If no ack-eliciting packet is
	 * in flight, the timer is armed from now; otherwise the earliest PTO of the
	 * spaces with packets in flight wins.
	 *
	 * Return: array with first element is the pto time and second is the Packet Space Id
	 */
	private long[] ptoTimeAndSpace()
	{
		final du initialPS = spaces[0];
		final du handshakePS = spaces[1];
		final du appPS = spaces[2];

		//PTO Value
		long duration = rtt.a(0L) * (1 << ptoCount);

		//Arm PTO when no ack-eliciting packet is in flight
		if (!hasAckElicitingInFlight())
		{
			if (connection.p())
			{
				throw new uaa("BUG: peerCompletedAddressValidation");
			}
			if (hasPendingCryptoData())
			{
				// Armed from now, in space 1 when crypto data is pending, otherwise in space 0.
				return new long[] { System.currentTimeMillis() + duration, 1 };
			}
			return new long[] { System.currentTimeMillis() + duration, 0 };
		}

		// The earliest e + duration among the spaces with packets in flight wins.
		long pto = 0;
		int space = 0;

		//Add Initial timer if in flight
		if (initialPS.c())
		{
			final long befPTO = initialPS.e + duration;
			if (pto == 0 || (befPTO > 0 && befPTO < pto))
			{
				pto = befPTO;
				space = 0;
			}
		}

		//Add Handshake timer if in flight
		if (handshakePS.c())
		{
			final long befPTO = handshakePS.e + duration;
			if (pto == 0 || (befPTO > 0 && befPTO < pto))
			{
				pto = befPTO;
				space = 1;
			}
		}

		//Add Application Data timer if in flight
		if (connection.q() && appPS.c())
		{
			// Application data counts only when connection.q() is true. It adds connection.v().l
			// with the same backoff factor.
			final long befPTO = appPS.e + duration
					+ connection.v().l * (1 << ptoCount);
			if (pto == 0 || (befPTO > 0 && befPTO < pto))
			{
				pto = befPTO;
				space = 2;
			}
		}

		return new long[] { pto, space };
	}

	/**
	 * Decides whether the probe goes to the Handshake space instead of the Initial space.
	 */
	private boolean hasPendingCryptoData()
	{
		// Pending data in either e() or f() sends the probe to the Handshake space.
		return connection.s().e() != null || connection.s().f() != null;
	}

	/**
	 * Check whether exist any ack-eliciting packet in flight.
	 */
	public boolean hasAckElicitingInFlight()
	{
		return spaces[0].c()
				|| spaces[1].c()
				|| spaces[2].c();
	}

	/**
	 * Collect packets of the application packet number space for the given limit.
	 */
	public Vector collectAppPackets(final long limit)
	{
		return spaces[2].a(limit);
	}

	/**
	 * Logging wrapper
	 * @param msg
	 */
	public void log(final String msg)
	{
		connection.b("[Send Manager] " + msg);
	}
}
