package DraneZo;

/** An entry of a transaction: a key and its value, pending until the transaction hands it on. */
class EntryNode
		extends SettingsNode
		implements PendingItem
{
}
