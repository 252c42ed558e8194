package DraneZo;

/** A component error rethrown where no checked exception may be declared. */
class xbe extends RuntimeException
{
	xbe(uaa cause)
	{
		super(cause.getMessage(), cause);
	}
}
