package DraneZo;

/** An engine error rethrown where no checked exception may be declared. */
class EngineRuntimeException extends RuntimeException
{
	EngineRuntimeException(EngineException cause)
	{
		super(cause.getMessage(), cause);
	}
}
