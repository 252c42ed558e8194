package DraneZo;

/** The RTT estimate in milliseconds: the latest sample, the smoothed RTT and its variation. */
class cza
{
	long latest = 0;
	long smoothed = 333;
	long variation = 333 / 2;
	private boolean sampled = false;

	/** Takes an RTT sample. */
	void update(long sample)
	{
		latest = sample;
		if (!sampled)
		{
			smoothed = sample;
			variation = sample / 2;
			sampled = true;
			return;
		}
		variation = (3 * variation + Math.abs(smoothed - sample)) / 4;
		smoothed = (7 * smoothed + sample) / 8;
	}

	/** The probe timeout: the smoothed RTT, four times the variation (at least 1) and the given ack delay. */
	long a(long ackDelay)
	{
		return smoothed + Math.max(4 * variation, 1) + ackDelay;
	}
}
