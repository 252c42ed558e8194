package DraneZo;

import java.util.Vector;

/**
 * entries must also be PendingItem instances, or collectEntries throws ClassCastException.
 */
class TransactionState
		extends TransactionBase
		implements Cloneable
{
	private SettingsNode settings =
			new SettingsNode();

	private Vector entries =
			new Vector();

	public TransactionState()
	{
		// Start from the default settings.
		this.settings.reset();
	}

	/** Copy config into settings. */
	void copySettings(SettingsNode config)
	{
		// Write against settings.
		this.settings.
				assign(config.getKey(), config.getValue());
	}

	public SettingsNode getSettings()
	{
		return this.settings;
	}

	public void addEntry(EntryNode entry)
	{
		this.entries.add(entry);
	}

	/** Collect pending entries. */
	public void collectEntries(Vector out)
	{
		for(int i = 0; i < this.entries.size(); i++)
			out.add((PendingItem)this.entries.get(i));
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		// Builds a fresh instance rather than calling super.clone(). Each entry becomes a new
		// EntryNode, so changing the clone's entries leaves the original's untouched.
		TransactionState newTx =
				new TransactionState();

		// Copy over the settings.
		newTx.copySettings(this.settings);

		for(int i = 0; i < this.entries.size(); i++)
		{
			EntryNode newEntry =
					new EntryNode();

			// Clone the entry.
			EntryNode entry =
					(EntryNode)this.entries.get(i);

			// Copy the entry's contents.
			newEntry.assign(entry.getKey(), entry.getValue());
			newTx.entries.add(newEntry);
		}
		return newTx;
	}
}
