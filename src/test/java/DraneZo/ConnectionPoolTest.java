/*
 * Drives ConnectionPool through borrowing, returning, validating, evicting, refilling and closing,
 * as well as through failing factories. Each test builds its own pool from a PoolConfig and checks
 * which connection object comes back. A destroyed connection is detected because its validate
 * throws ProviderException. Tests that might block use a preemptive timeout or a second thread, so
 * that a hang shows up as a failure.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class ConnectionPoolTest
{
	/**
	 * The acquire timeout is kept short so that a borrower who cannot be served gives up quickly,
	 * and the idle timeout is long so that no connection ages out by accident.
	 */
	private static PoolConfig config(int min, int max)
	{
		PoolConfig c = new PoolConfig();
		c.minConnections = min;
		c.maxConnections = max;
		c.acquireTimeout = 20;
		c.idleTimeout = 60000;
		c.poolingEnabled = true;
		return c;
	}

	@Test
	void reusesIdleConnectionsAndWakesAWaitingBorrower() throws Exception
	{
		Hashtable<String, String> props = new Hashtable<>();
		props.put("Timeout", "30");
		PoolConfig config = config(1, 2);
		// Zero lets a borrower wait with no limit, and the waiting acquire further down depends on
		// that.
		config.acquireTimeout = 0;
		ConnectionPool pool = new ConnectionPool("", "url", "key", props, config, null);
		PooledConnection a = pool.acquire();
		boolean[] closed = {false};
		// The tracked statement only flags that it was closed, which shows that release closes it.
		a.getStatementTracker().add(() -> closed[0] = true);
		pool.release(a);
		assertTrue(closed[0], "statements are closed before idling");
		// The released connection is handed out again instead of a new one being made.
		assertSame(a, pool.acquire());
		PooledConnection b = pool.acquire();
		assertNotSame(a, b);
		// Both connections share the pool's one property table, and the key put as "Timeout" is
		// found as "timeout".
		assertSame(a.getProperties(), b.getProperties());
		assertEquals("30", b.getProperties().get("timeout"));

		// Discarding the idle ones leaves no permit behind, so a third borrower waits for a release.
		pool.release(a);
		pool.release(b);
		pool.discardIdle();
		// Because discardIdle dropped a and b, c is newly made; the next acquire reaches the
		// maximum of two.
		PooledConnection c = pool.acquire();
		assertNotSame(a, c);
		pool.acquire();
		ExecutorService exec = Executors.newSingleThreadExecutor();
		Future<PooledConnection> waiting = exec.submit(pool::acquire);
		// The pause gives the other thread time to block inside acquire before the assertion
		// checks that it has not finished.
		Thread.sleep(150);
		assertFalse(waiting.isDone());
		pool.release(c);
		// The connection released here goes straight to the blocked borrower.
		assertSame(c, waiting.get(2, TimeUnit.SECONDS));
		exec.shutdown();
	}

	@Test
	void brokenStaleAndInvalidConnectionsAreNotHandedOut() throws Exception
	{
		// A maximum of one means a new connection can only be made once the old one is gone.
		PoolConfig config = config(1, 1);
		config.validateOnAcquire = true;
		ConnectionPool pool = new ConnectionPool("p", "url", "key", new Hashtable(), config, null);
		PooledConnection a = pool.acquire();
		// A connection in state 2 is destroyed when it is released, so validate throws afterwards.
		a.setState(2);
		pool.release(a);
		assertThrows(ProviderException.class, a::validate, "destroyed on release");

		PooledConnection b = pool.acquire();
		pool.release(b);
		// The state is changed while the connection is idle, so the next acquire has to replace it
		// rather than hand it out.
		b.setState(3);
		PooledConnection c = pool.acquire();
		assertNotSame(b, c);
		assertThrows(ProviderException.class, b::validate, "replaced on acquire");

		pool.release(c);
		// Closing c makes it fail the validation that validateOnAcquire turns on, so a fresh
		// connection is returned.
		c.close();
		PooledConnection d = pool.acquire();
		assertNotSame(c, d, "fails validation on acquire");

		// The 30 sleep is longer than the interval of 5, so d has not been validated within the
		// interval and release destroys it.
		config.validationInterval = 5;
		Thread.sleep(30);
		pool.release(d);
		assertThrows(ProviderException.class, d::validate, "not validated within the interval");
	}

	@Test
	void evictsRefillsAndDiscardsIdleConnections() throws Exception
	{
		PoolConfig config = config(2, 3);
		config.idleTimeout = 200;
		ConnectionPool pool = new ConnectionPool("p", "url", "key", new Hashtable(), config, null);
		// The two connections made for the minimum are still fresh, so filling to the minimum adds
		// none.
		assertEquals(2, pool.evictStale());
		assertEquals(0, pool.fillToMinimum());
		// A sleep of 300 is longer than the idle timeout of 200, so after eviction, filling adds
		// two connections back.
		Thread.sleep(300);
		assertEquals(0, pool.evictStale());
		assertEquals(2, pool.fillToMinimum());
		pool.discardIdle();
		// Discarding the idle connections empties the pool again, and filling makes two more.
		assertEquals(2, pool.fillToMinimum());
	}

	@Test
	void withoutPoolingReleasedConnectionsAreClosedAndMakeRoom() throws Exception
	{
		// With pooling off and a maximum of 2, the third pass of the loop would block if closed
		// connections did not free their place.
		PoolConfig config = config(0, 2);
		config.poolingEnabled = false;
		ConnectionPool pool = new ConnectionPool("p", "url", "key", new Hashtable(), config, null);
		for (int i = 0; i < 3; i++) {
			PooledConnection a = assertTimeoutPreemptively(Duration.ofSeconds(2), pool::acquire);
			pool.release(a);
			assertThrows(ProviderException.class, a::validate);
		}
	}

	@Test
	void waitersStopAtTheTimeoutOrCloseAndAClosedPoolHandsOutNothing() throws Exception
	{
		PoolConfig config = config(0, 1);
		ConnectionPool pool = new ConnectionPool("p", "url", "key", new Hashtable(), config, null);
		PooledConnection a = pool.acquire();
		// With the only connection out and the short acquire timeout, the second acquire throws
		// instead of waiting.
		assertThrows(ProviderException.class, () -> assertTimeoutPreemptively(Duration.ofSeconds(2), pool::acquire));
		// without a timeout, a waiter stops when the pool closes
		config.acquireTimeout = 0;
		ExecutorService exec = Executors.newSingleThreadExecutor();
		Future<PooledConnection> waiting = exec.submit(pool::acquire);
		Thread.sleep(100);
		// Closing the pool wakes the waiter, which gets null instead of a connection.
		pool.close();
		assertNull(waiting.get(2, TimeUnit.SECONDS));
		exec.shutdownNow();
		assertTrue(pool.isClosed());
		// A closed pool hands out null, and a connection released into it is destroyed.
		assertNull(pool.acquire());
		pool.release(a);
		assertThrows(ProviderException.class, a::validate);
	}

	@Test
	void failingCreateOrOpenUndoesItsCount() throws Exception
	{
		// The flag selects the step that fails: "open" makes the connection's open throw, "create"
		// makes the factory throw, and an empty string lets both succeed.
		String[] fail = {"open"};
		ConnectionPool pool = new ConnectionPool("p", "url", "key", new Hashtable(), config(0, 1), name -> {
			if(fail[0].equals("create"))
				throw new ProviderException("down", "cannot create");
			return new PooledConnection(name)
			{
				@Override
				void open() throws ProviderException
				{
					if(fail[0].equals("open"))
						throw new ProviderException("down", "cannot open");
					super.open();
				}
			};
		});
		// Each failure must undo its count; otherwise, with a maximum of 1, the acquire under the
		// preemptive timeout below would wait for ever.
		assertThrows(ProviderException.class, pool::acquire);
		fail[0] = "create";
		assertThrows(ProviderException.class, pool::acquire);
		fail[0] = "";
		PooledConnection a = assertTimeoutPreemptively(Duration.ofSeconds(2), pool::acquire);

		// a broken connection whose replacement cannot open is destroyed too
		pool.release(a);
		// The idle connection is marked broken and its replacement cannot open, so a is destroyed
		// and the place is freed for the final acquire.
		a.setState(3);
		fail[0] = "open";
		assertThrows(ProviderException.class, pool::acquire);
		assertThrows(ProviderException.class, a::validate);
		fail[0] = "";
		assertNotNull(assertTimeoutPreemptively(Duration.ofSeconds(2), pool::acquire));
	}
}
