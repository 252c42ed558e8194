package DraneZo;

/**
 * A condition: a node of the SQL WHERE tree, and the base of the script's condition elements,
 * whose fields the element sets when it is parsed.
 */
abstract class Condition implements Clause
{
	protected ScriptElement element;
	protected Object state;
	protected Expression attrExpression;
	protected Expression itemExpression;
	protected Expression valueExpression;
	protected String actionName;
	protected String comparison;

	/** The name of this condition. */
	public String getName() { return getClass().getSimpleName(); }

	/**
	 * Tests the condition against an item: the one itemExpression names, or the context's current
	 * one. Its attrExpression attribute is compared with valueExpression, without case when
	 * comparison is "equalsignorecase".
	 */
	boolean test(quc context)
	{
		tuc item = itemExpression == null ? context.b() : context.f(itemExpression.text);
		String actual = item.d(attrExpression.text);
		if ("equalsignorecase".equals(comparison))
			return Strings.same(actual, valueExpression.text);
		return actual != null && actual.equals(valueExpression.text);
	}
}
