package DraneZo;

/** An element of the engine's script tree that runs. */
interface fvc
{
	/** Runs the element in the context. */
	void a(quc context) throws tce;

	/** The tag name the element uses. */
	String getName();
}
