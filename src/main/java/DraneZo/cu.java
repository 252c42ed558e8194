package DraneZo;

/** Packet numbers of a packet number space: the largest sent and the largest acknowledged, -1 for none. */
class cu
{
	final long largestSent;
	final long largestAcked;

	cu(long largestSent, long largestAcked)
	{
		this.largestSent = largestSent;
		this.largestAcked = largestAcked;
	}
}
