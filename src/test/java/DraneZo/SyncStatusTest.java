/*
 * Checks SyncStatus through a subclass that keeps its last reported status as text: pending
 * errors, a refused null lock and error reporting.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SyncStatusTest
{
	/**
	 * Stores code and text joined by a space, so each report is checked as one string.
	 */
	static class Recorder extends SyncStatus
	{
		String status;

		Recorder() { super(new Object()); }

		@Override
		public void setStatus(int errorCode, String errorStr) { status = errorCode + " " + errorStr; }
	}

	@Test
	void throwsPendingErrorsOnePerCallFirstBeforeSecond()
	{
		Recorder sync = new Recorder();
		ktc first = new ktc(1, "first"), second = new ktc(2, "second");
		sync.firstError = first;
		sync.secondError = second;
		assertSame(first, assertThrows(ktc.class, sync::throwPendingErrors));
		assertSame(second, assertThrows(ktc.class, sync::throwPendingErrors));
		// Both pending errors are now spent, so a third call throws nothing.
		assertDoesNotThrow(sync::throwPendingErrors);
	}

	@Test
	void refusesANullLockAndReportsErrors()
	{
		assertEquals(202, assertThrows(ktc.class, () -> new Recorder().setLock(null)).a());
		Recorder sync = new Recorder();
		sync.setError(new ktc(404, "missing"));
		assertEquals("404 missing", sync.status);
		sync.setError(null);
		assertEquals("0 OK", sync.status);
	}
}
