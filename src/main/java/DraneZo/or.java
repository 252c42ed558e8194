package DraneZo;

/** A received frame: its type, the packet number space it came in and the packet numbers it acknowledges. */
class or
{
	final int type;
	final int space;
	final long[] acked;
	/** Set when the frame acknowledged a packet still in flight. */
	boolean newlyAcked;

	or(int type, int space, long... acked)
	{
		this.type = type;
		this.space = space;
		this.acked = acked;
	}

	/** Whether it is an ACK frame (type 0x02 or 0x03). */
	boolean h()
	{
		return type == 0x02 || type == 0x03;
	}

	int g()
	{
		return space;
	}

	/** Whether it acknowledged a packet still in flight. */
	boolean i()
	{
		return newlyAcked;
	}
}
