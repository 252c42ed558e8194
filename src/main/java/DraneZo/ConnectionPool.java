package DraneZo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** @exclude
 * Provides a connection pool for connections of the same type.
 */
public class ConnectionPool
{
/**
 * The pool's own copy of the caller's properties. It is replaced by the first connection's
 * resulting set.
 */
private Hashtable properties = new Hashtable();
private String connectionUrl;
private String poolName;
private String connectionKey;
private ConnectionFactory connectionFactory;
private PoolConfig config;

/**
 * One permit per connection in idleConnections. It starts at 0, so permits exist only for
 * connections actually released into the idle list.
 */
private Semaphore available;
private Object poolLock = new Object();
private AtomicInteger idleCount; // idx of items in idle.
private AtomicInteger openCount; // Total conns open.
private Vector<PooledConnection> allConnections = new Vector<PooledConnection>();
private LinkedList<PooledConnection> idleConnections = new LinkedList<PooledConnection>();

private boolean closed;

// Per-thread random source for expiration randomization.
private static ThreadLocal<Random> randomHolder = new ThreadLocal<Random>();

/** Sole constructor
	@param poolName Name of the pool; "Data Provider" is used when empty.
	@param connectionFactory the factory used to create the connections, or null for the default.*/
public ConnectionPool(String poolName, String url, String key, Hashtable properties, PoolConfig config, ConnectionFactory connectionFactory)
	throws Exception
{
	this.config = config;
	
	// Bind to connections factory.
	this.connectionFactory = connectionFactory;
	
	if(Util.isEmpty(poolName))
		this.poolName = "Data Provider";
	else
		this.poolName = poolName;
	
	this.connectionKey = key;
	this.connectionUrl = url;

	// Keys are copied into this pool's own table, so later additions to the caller's table are not
	// seen. properties must not be null.
	Enumeration e = properties.keys();
	String propertyName;
	while(e.hasMoreElements())
	{
		propertyName = (String)e.nextElement();
		this.properties.put(propertyName, properties.get(propertyName));
	}

	this.idleCount = new AtomicInteger(0);
	this.openCount = new AtomicInteger(0);
	
	// Fair semaphore.
	this.available = new Semaphore(0, true); // Create 0 permits up-front. We'll release as needed (for existing conns.)
	
	this.closed = false;
	
	// Opens minConnections connections and idles them. Any failure propagates out of the
	// constructor.
	initializePool();
}

/** Acquire a connection. This will be new or residual.
	@return the connection, or null if the pool is closed.
	@exception ProviderException if the timeout is exceeded.
	*/
public PooledConnection acquire()
	throws Exception
{
	if(this.closed)
		return null;
		
	PooledConnection connection = null;
	long timeoutTime = this.config.acquireTimeout + System.currentTimeMillis();
	while(true)
	{
		synchronized(this.poolLock)
		{
			// A new connection is made only when none are idle and openCount is below
			// maxConnections; otherwise the thread waits for a released one.
			if(this.idleCount.get() == 0 && this.openCount.get() < this.config.maxConnections)
			{
				connection = createConnection();
				break;
			}
			else
				connection = waitForConnection(this.config.acquireTimeout);
		}
		
		// A closed pool or a passed acquireTimeout also ends it; a non-positive timeout waits on.
		if(connection != null || this.closed || (this.config.acquireTimeout > 0 && timeoutTime <= System.currentTimeMillis()))
			break;
	}
	
	// Pool may have closed before we got a connection.
	if(this.closed)
	{
		if(connection != null)
			destroyConnection(connection);
			
		return null;
	}
	
	// If we got one but it's broken, we'll replace it.
	if(connection != null && connection.getState() == 3)
		connection = replaceConnection(connection);
	
	if(connection == null)
		throw new ProviderException("CDataPooledConnection", "Timeout exceeded when opening pooled connection.");

	// State 1 is set on hand-out and 0 when idled. State 2 makes release destroy the connection,
	// and state 3 makes acquire replace it.
	connection.setState(1);
	// Example: an idleTimeout of 60000 makes it expire a minute after hand-out.
	connection.setExpirationTime(config.idleTimeout + System.currentTimeMillis());	
		
	return connection;
}

/** Release a connection that was in use. Adds it back to the pool.
	@param connection the connection to be returned.
	*/
public void release(PooledConnection connection)
	throws Exception
{
	// If the pool is closed, we just destroy this wretched creature.
	if(this.closed)
	{
		this.destroyConnection(connection);
		return;
	}
	
	// If not pooling, then close the thing.
	if(!this.config.poolingEnabled)
		destroyConnection(connection);
	else
	{
		if(connection.getState() == 2)
			destroyConnection(connection);
		else
		if(this.config.validationInterval > 0 && isExpired(connection, this.config.validationInterval))
		{
			destroyConnection(connection);
		}
		else
		{
			connection.setExpirationTime(this.config.idleTimeout + System.currentTimeMillis());
			connection.setState(0);
			
			// Statements are closed before idling so the next borrower inherits none.
			connection.getStatementTracker().closeAll();
			
			synchronized(this.idleConnections)
			{
				// Must pair availability with idle.
				this.idleConnections.addLast(connection);
				this.idleCount.incrementAndGet();
			}
			
			// Release means another needs to get it.
			this.available.release();
		}
	}
}

public boolean isClosed()
{
	return this.closed;
}

/** Close the pool, marking it as unavailable for server use going forward. */
public void close()
{
	// Only sets the flag. Existing connections are destroyed as they pass through acquire or
	// release, or by discardIdle.
	this.closed = true;
}

/** Discard idle conns. For cleanups. */
public void discardIdle()
	throws Exception
{
	synchronized(this.idleConnections)
	{
		// Destroy non-busy working objects.
		for(PooledConnection conn : this.idleConnections)
		{
			try
			{
				destroyConnection(conn);
			}
			catch(Exception e)
			{
			}
		}
		
		this.idleConnections.clear();
		
		// Clear the idle store.
		this.idleCount.set(0);
		this.available.drainPermits();
	}
}

/** Check each idle connection and destroy those whose expiration time has passed. */
public int evictStale()
{
	// A non-positive idleTimeout turns eviction off.
	if(this.config.idleTimeout <= 0)
		return 0;
	
	// n is a snapshot. Live connections are re-added at the back, so the loop takes each idle
	// connection about once.
	int n = this.idleCount.get();
	
	if(this.config == null || !this.config.poolingEnabled || n == 0)
		return 0;
		
	PooledConnection connection;
	for(int i = 0; i < n; i++)
	{
		if(this.idleCount.get() > 0)
		{
			try
			{
				// Waits 1 ms. This also runs validation when validateOnAcquire is set.
				connection = waitForConnection(1);
				
				if(connection != null)
				{
					if(connection.getExpirationTime() < System.currentTimeMillis())
						destroyConnection(connection);
					else
						addIdle(connection);
				}
			}
			catch(Exception e)
			{
			}
		}
	}
		
	return this.idleCount.get();
}


//////////////////////////////////////////////////////////////////////////
/////////// Helpers descend from this point.
////////////////////////////////////////////////////////////////////////

private static boolean isExpired(PooledConnection connection, int timeout)
{
	// Used by connection expiration randomization.
	timeout += random().nextInt((int)(timeout * .2)); // 20% variance.
	
	long validationTime = connection.getValidationTime();

	if(validationTime + timeout < System.currentTimeMillis())
		return true;
	else
		return false;
}

/**
 * One Random per thread, so threads never share an instance.
 */
private static Random random()
{
	if(randomHolder.get() == null)
		randomHolder.set(new Random());
	
	return randomHolder.get();
}

private void addIdle(PooledConnection c)
{
	synchronized(this.idleConnections)
	{
		// Must pair availability with idle.
		this.idleConnections.addLast(c);
		this.idleCount.incrementAndGet();
	}
	
	// Release means another needs to get it.
	this.available.release();
}

/**
 * A non-positive timeout waits until the pool closes, polling every 20 ms. A positive one waits up to that
 * many ms. Each permit taken removes the oldest idle connection. A failed validation destroys it
 * and returns null, and that permit is spent.
 */
private PooledConnection waitForConnection(int timeout)
	throws ProviderException
{
	boolean success = false;
	PooledConnection connection = null;
	long timeoutTime = timeout + System.currentTimeMillis();
	
	// Holds a thread until success, timeout or close. A non-positive timeout waits until a permit is acquired.
	while((timeout <= 0 && !this.closed) || (timeout > 0 && timeoutTime > System.currentTimeMillis() && !this.closed))
	{
		try
		{
			// Without a timeout, check back every 20 millis.
			if(timeout <= 0)
				success = this.available.tryAcquire(20L, TimeUnit.MILLISECONDS);
			else
				success = this.available.tryAcquire(timeout, TimeUnit.MILLISECONDS);
			
			// If we acquired, we may have an item in the pool.
			if(success)
				break;
		}
		catch(InterruptedException e)
		{
		}
	}

	if(this.closed)
		return null;

	if(success)
	{
		synchronized(this.idleConnections)
		{
			// Must pair availability with idle.
			this.idleCount.decrementAndGet();
			connection = idleConnections.removeFirst();
		}
		
		// Validate if required.
		if(this.config.validateOnAcquire && connection != null)
		{
			try
			{
				connection.validate();
			}
			catch(Exception e)
			{
				connection.setState(2);
				this.destroyConnection(connection);
				connection = null;
			}
		}
	}

	return connection;
}

private PooledConnection createConnection()
	throws Exception
{
	boolean firstConnection = false;
	PooledConnection connection = null;
	
	synchronized(allConnections)
	{
		// The cap check and the increment happen under the same lock, so concurrent creators
		// cannot exceed maxConnections.
		if(this.openCount.get() >= config.maxConnections)
			return null;
		
		if(connectionFactory == null)
			connection = new PooledConnection(poolName);
		else
			connection = connectionFactory.create(poolName);
		
		if(this.openCount.incrementAndGet() == 1)
			firstConnection = true;

		allConnections.add(connection);
	}
	// Setup the above to fail if anything goes wrong.
	try
	{
		connection.setConnectionUrl(connectionUrl);
		connection.setExpirationTime(this.config.idleTimeout + System.currentTimeMillis());	
		connection.setPool(this);
		connection.setConnectionKey(connectionKey);
		
		if(Util.toBoolean((String)this.properties.get("DriverConfigOnly".toLowerCase()), false))
			connection.getDriver().setConfigOnly(true);

		// The first connection receives the properties one by one; its resulting set is then shared by the pool.
		if(firstConnection)
		{
			applyProperties(connection);
			this.properties = connection.getProperties();
		}
		else
			connection.setProperties(this.properties);

		connection.open(); // Open the connection.
		return connection;
	}
	catch(Exception e)
	{
		// destroyConnection undoes the list entry and the openCount increment made above.
		destroyConnection(connection);
		throw e;
	}
}

/**
 * Close errors are ignored; the connection is still removed from allConnections and openCount is
 * still decremented.
 */
private void destroyConnection(PooledConnection connection)
{
	try
	{
		connection.close();
	}
	catch(Exception e)
	{
	}
	
	synchronized(allConnections)
	{
		allConnections.remove(connection);
		this.openCount.decrementAndGet();
	}
}

// Returns a new instance to the client and also replaces the old in the pool.
private PooledConnection replaceConnection(PooledConnection connection)
	throws ProviderException
{
	PooledConnection newConn = null;
	
	// Create as new object.
	if(connectionFactory == null)
		newConn = new PooledConnection(poolName);
	else
		newConn = connectionFactory.create(poolName);
	
	newConn.setConnectionUrl(connectionUrl);
	newConn.setExpirationTime(config.idleTimeout + System.currentTimeMillis());
	newConn.setPool(this);
	newConn.setConnectionKey(connectionKey);

	// Copy over useful info.
	newConn.setProperties(this.properties);
	newConn.getDriver().setConfigOnly(connection.getDriver().isConfigOnly());
	
	// destroyConnection decrements and the add increments, so openCount is unchanged overall.
	synchronized(allConnections)
	{
		destroyConnection(connection);
	
		// Replace with the new one.
		allConnections.add(newConn);
		this.openCount.incrementAndGet();
	}
	
	// As in createConnection, a failed open undoes the new connection's list entry and count.
	try
	{
		newConn.open();
	}
	catch(ProviderException e)
	{
		destroyConnection(newConn);
		throw e;
	}
		
	return newConn;
}

/** Opens initial connections at startup. */
private void initializePool()
	throws Exception
{
	for(int i = 0; i < config.minConnections; i++)
	{
		// Make a connection.
		PooledConnection connection = createConnection();
		
		// Each new connection is released into the idle list, adding one permit.
		if(connection != null)
			release(connection);
	}
}

/** Adds in the properties. */
private void applyProperties(PooledConnection connection) 
	throws ProviderException
{
	Enumeration e2 = this.properties.keys();
	String parmName;
	while(e2.hasMoreElements()) 
	{
		parmName = (String)e2.nextElement();
		connection.setProperty(parmName, this.properties.get(parmName));
	}	
}

/** Ensures at least a minimum number of connections to the server exist. */
public int fillToMinimum()
{
	// Do not make an initial number of connections.
	if(this.config.minConnections <= 0)
		return 0;
	
	// If we're already to the minimum, just don't make more.
	if(this.openCount.get() >= this.config.minConnections)
		return 0;
		
	// Example: minimum 5 with 2 open tries 3 creations. The return value counts attempts; failures
	// are swallowed.
	int difference = this.config.minConnections - this.openCount.get();
	
	for(int i = 0; i < difference; i++)
	{	
		try
		{
			PooledConnection connection = createConnection();
			if(connection != null)
				release(connection);
		}
		catch(Exception e)
		{
		}
	}
	
	return difference;
}
}
