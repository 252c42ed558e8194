package DraneZo;

import java.util.Vector;

/** A packet number space: its sent packets, the loss time and the time of the last ack-eliciting packet. */
class du
{
	/** The sent packets not yet acknowledged or lost. */
	fu a = new fu();
	/** The last packet sent. */
	rs b;
	/** The earliest time a packet sent before the largest acknowledged one counts as lost, or 0. */
	long d;
	/** The time the last ack-eliciting packet was sent, or 0. */
	long e;

	private final SendManager manager;
	private long largestSent = -1;
	private long largestAcked = -1;

	du(SendManager m)
	{
		this.manager = m;
	}

	/** Records a sent packet; one numbered no higher than the largest sent is refused. */
	boolean a(rs packet, long sentTime)
	{
		if (packet.number <= largestSent)
		{
			return false;
		}
		largestSent = packet.number;
		packet.sentTime = sentTime;
		a.packets.add(packet);
		b = packet;
		if (packet.ackEliciting)
		{
			e = sentTime;
		}
		return true;
	}

	/** Takes the acknowledged packets out, samples the RTT from the largest of them and sets the loss time. */
	void a(or frame)
	{
		final long now = System.currentTimeMillis();
		rs largest = null;
		for (final long number : frame.acked)
		{
			for (final Object o : a.packets)
			{
				final rs p = (rs) o;
				if (p.number == number)
				{
					a.packets.remove(p);
					frame.newlyAcked = true;
					largest = largest == null || p.number > largest.number ? p : largest;
					break;
				}
			}
		}
		if (largest != null && largest.number > largestAcked)
		{
			largestAcked = largest.number;
			if (largest.ackEliciting)
			{
				manager.rtt.update(now - largest.sentTime);
			}
		}
		setLossTime();
	}

	/** Packet numbers of the space. */
	cu a()
	{
		return new cu(largestSent, largestAcked);
	}

	/** Takes out and returns the packets whose loss time has come, then sets the loss time of the rest. */
	Vector b()
	{
		final long now = System.currentTimeMillis();
		final Vector lost = new Vector();
		for (final Object o : a.packets)
		{
			final long time = lossTime((rs) o);
			if (time != 0 && time <= now)
			{
				lost.add(o);
			}
		}
		a.packets.removeAll(lost);
		setLossTime();
		return lost;
	}

	/** Whether an ack-eliciting packet is in flight. */
	boolean c()
	{
		for (final Object o : a.packets)
		{
			if (((rs) o).ackEliciting)
			{
				return true;
			}
		}
		return false;
	}

	/** The packets in flight numbered up to limit. */
	Vector a(long limit)
	{
		final Vector packets = new Vector();
		for (final Object o : a.packets)
		{
			if (((rs) o).number <= limit)
			{
				packets.add(o);
			}
		}
		return packets;
	}

	/** A packet sent before the largest acknowledged one is lost 9/8 of the RTT after it was sent; others have no loss time (0). */
	private long lossTime(final rs p)
	{
		if (p.number >= largestAcked)
		{
			return 0;
		}
		final cza rtt = manager.rtt;
		return p.sentTime + Math.max(Math.max(rtt.latest, rtt.smoothed) * 9 / 8, 1);
	}

	private void setLossTime()
	{
		d = 0;
		for (final Object o : a.packets)
		{
			final long time = lossTime((rs) o);
			if (time != 0 && (d == 0 || time < d))
			{
				d = time;
			}
		}
	}
}
