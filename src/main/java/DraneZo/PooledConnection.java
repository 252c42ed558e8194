package DraneZo;

import java.util.Hashtable;

/** A connection of a ConnectionPool: its URL, key, properties, state, times and open statements. */
class PooledConnection
{
	private String poolName;
	private String connectionUrl;
	private String connectionKey;
	private ConnectionPool pool;
	private Hashtable properties = new Hashtable();
	private ConnectionDriver driver = new ConnectionDriver();
	private StatementTracker statementTracker = new StatementTracker();

	// 0 idle, 1 in use, 2 broken (destroyed on release), 3 to be replaced on acquire.
	private int state;
	private long expirationTime;
	private long validationTime;
	private boolean opened;
	private boolean closed;

	PooledConnection(String poolName)
	{
		this.poolName = poolName;
	}

	/** Opens the connection; a closed one cannot be opened again. */
	void open()
		throws ProviderException
	{
		if(this.closed)
			throw new ProviderException("CDataPooledConnection", "The connection to " + this.connectionUrl + " is closed.");
		this.opened = true;
		this.validationTime = System.currentTimeMillis();
	}

	/** Checks that the connection is open and marks the time it was last found valid. */
	void validate()
		throws ProviderException
	{
		if(this.closed || !this.opened)
			throw new ProviderException("CDataPooledConnection", "The connection of pool " + this.poolName + " is not open.");
		this.validationTime = System.currentTimeMillis();
	}

	/** Closes the connection and its open statements. */
	void close()
		throws Exception
	{
		this.closed = true;
		this.opened = false;
		this.statementTracker.closeAll();
	}

	int getState()
	{
		return this.state;
	}

	void setState(int state)
	{
		this.state = state;
	}

	long getExpirationTime()
	{
		return this.expirationTime;
	}

	void setExpirationTime(long expirationTime)
	{
		this.expirationTime = expirationTime;
	}

	long getValidationTime()
	{
		return this.validationTime;
	}

	StatementTracker getStatementTracker()
	{
		return this.statementTracker;
	}

	ConnectionDriver getDriver()
	{
		return this.driver;
	}

	void setConnectionUrl(String connectionUrl)
	{
		this.connectionUrl = connectionUrl;
	}

	void setConnectionKey(String connectionKey)
	{
		this.connectionKey = connectionKey;
	}

	void setPool(ConnectionPool pool)
	{
		this.pool = pool;
	}

	Hashtable getProperties()
	{
		return this.properties;
	}

	/** Shares the given property set. */
	void setProperties(Hashtable properties)
	{
		this.properties = properties;
	}

	/** Sets one property; names are kept in lower case, as the pool looks them up. */
	void setProperty(String name, Object value)
	{
		this.properties.put(name.toLowerCase(), value);
	}
}
