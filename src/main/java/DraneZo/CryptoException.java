package DraneZo;

/** An error of a cipher: a bad key, iv or state. */
class CryptoException extends Exception
{
	CryptoException(String msg)
	{
		super(msg);
	}
}
