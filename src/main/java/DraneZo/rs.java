package DraneZo;

/** A sent packet: its number, whether it elicits an acknowledgement, and when it was sent. */
class rs
{
	final long number;
	final boolean ackEliciting;
	long sentTime;

	rs(long number, boolean ackEliciting)
	{
		this.number = number;
		this.ackEliciting = ackEliciting;
	}
}
