package DraneZo;

/** An error of the driver. */
public class DriverException extends Exception
{
	DriverException(String msg)
	{
		super(msg);
	}
}
