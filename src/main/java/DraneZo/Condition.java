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
}
