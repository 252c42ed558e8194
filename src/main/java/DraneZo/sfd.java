package DraneZo;

/** The workflow the current thread serves. */
class sfd
{
	private static final ThreadLocal<Object> current = new ThreadLocal<Object>();

	/** The workflow the current thread serves, or null. */
	static Object a() { return current.get(); }

	/** Sets the workflow the current thread serves; null clears it. */
	static void a(Object workflow)
	{
		if (workflow == null)
			current.remove();
		else
			current.set(workflow);
	}
}
