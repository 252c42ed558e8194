/*
 * Tests that cloning a TransactionState gives settings and entries that change apart from the
 * source's.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class TransactionStateTest
{
	@Test
	void cloneCopiesSettingsAndEntriesWithoutSharingThem() throws Exception
	{
		TransactionState tx = new TransactionState();
		tx.getSettings().assign("Timeout", "30");
		EntryNode entry = new EntryNode();
		entry.assign("id", "1");
		tx.addEntry(entry);

		TransactionState copy = (TransactionState)tx.clone();
		assertEquals("30", copy.getSettings().getValue());
		Vector<PendingItem> pending = new Vector<>();
		copy.collectEntries(pending);
		assertEquals(1, pending.size());
		((EntryNode)pending.get(0)).assign("id", "2");
		copy.getSettings().assign("Timeout", "60");

		assertEquals("1", entry.getValue());
		assertEquals("30", tx.getSettings().getValue());
		pending.clear();
		tx.collectEntries(pending);
		// The original still holds its own entry object.
		assertSame(entry, pending.get(0));
	}
}
