package DraneZo;

/** An error from the data provider, with its code. */
class ProviderException extends Exception
{
	final String code;

	ProviderException(String code, String msg)
	{
		super(msg);
		this.code = code;
	}
}
