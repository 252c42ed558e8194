package DraneZo;

/** An item of a transaction waiting to be sent on. */
interface PendingItem
{
	String getKey();

	String getValue();
}
