/*
 * Subclass of mua whose constructor calls a(6, 1, false), then sets field a to 3.
 */
package DraneZo;

class DefaultLimits extends mua
{
	public DefaultLimits()
	{
		a(6, 1, false);
		a = 3;
	}
}
