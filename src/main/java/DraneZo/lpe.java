package DraneZo;

/** String helpers of the engine. */
class lpe
{
	/** Whether s is null or empty. */
	static boolean F(String s) { return Strings.isEmpty(s); }
}
