package DraneZo;

/** Three limits: two counts and a flag. */
class mua
{
	protected int a;
	protected int b;
	protected boolean c;

	/** Sets the limits. */
	void a(int a, int b, boolean c)
	{
		this.a = a;
		this.b = b;
		this.c = c;
	}
}
