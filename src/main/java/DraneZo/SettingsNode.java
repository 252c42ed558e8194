package DraneZo;

/** A key and its value, in a transaction's settings. */
class SettingsNode
{
	private String key;
	private String value;

	/** Back to the defaults: no key and no value. */
	void reset()
	{
		this.key = null;
		this.value = null;
	}

	void assign(String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return this.key;
	}

	public String getValue()
	{
		return this.value;
	}
}
