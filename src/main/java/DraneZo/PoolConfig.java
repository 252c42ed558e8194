package DraneZo;

/** The settings of a ConnectionPool. Times are in ms. */
class PoolConfig
{
	/** Connections opened at start and kept by fillToMinimum. */
	int minConnections;
	/** Connections open at most, in use or idle. */
	int maxConnections;
	/** How long a borrower waits for a released connection before it checks again. */
	int acquireTimeout;
	/** How long a connection may stay idle; non-positive turns eviction off. */
	int idleTimeout;
	/** Released connections are idled for reuse; otherwise they are closed. */
	boolean poolingEnabled;
	/** A released connection not validated within this time is destroyed; non-positive turns it off. */
	int validationInterval;
	/** Idle connections are validated before they are handed out. */
	boolean validateOnAcquire;
}
