package DraneZo;

/** Makes the connections of a ConnectionPool. */
interface ConnectionFactory
{
	/** A new, not yet opened connection for the named pool. */
	PooledConnection create(String poolName)
		throws ProviderException;
}
