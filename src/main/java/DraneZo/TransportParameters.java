package DraneZo;

/** The peer's transport parameter that the send manager uses. */
class TransportParameters
{
	/** The peer's max ack delay in milliseconds. */
	long l = 25;
}
