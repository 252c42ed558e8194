package DraneZo;

abstract class BaseSlot
{
	/**
	 * Starts at -1 until setRank is called.
	 */
	protected int rank = -1;
	
	/** Sets the rank. */
	public void setRank(int rank)
	{
		this.rank = rank;
	}
}
