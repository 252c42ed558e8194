package DraneZo;

/** An endpoint of a query: where the block of conditions it is asked with goes. */
interface Endpoint
{
	Block getBlock();
}
