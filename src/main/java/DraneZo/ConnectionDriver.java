package DraneZo;

/** The driver settings of a pooled connection. */
class ConnectionDriver
{
	private boolean configOnly;

	/** Whether the driver only reads its configuration. */
	boolean isConfigOnly()
	{
		return this.configOnly;
	}

	void setConfigOnly(boolean configOnly)
	{
		this.configOnly = configOnly;
	}
}
