package DraneZo;

import java.util.Enumeration;

/** @exclude
 * The equals element checks if one value equals another,
 * and if so returns true.
 */
class EqualsCondition extends Condition
{
	/** The name of this condition is equals */
	static final TagName nameHolder = new TagName("equals", "rsb:equals", "api:equals", "arc:equals", "equal");
	private String name = null;

	public EqualsCondition (ScriptElement element) throws ScriptException
	{
		this.element = element;
		
		// Records which of the accepted tag names this element used.
		this.name = nameHolder.resolve (this.element);

		String action, hItem, hValue, hCase, desiredCase, attr, caseSetting;

		state = null;
		attr = action = hItem = hValue = hCase = desiredCase = caseSetting = null;

		// Attribute names match case-insensitively. Any name besides attr, action, item, value and
		// case is rejected.
		Enumeration en = this.element.attributes.elements();
		ScriptAttribute nn;
		while (en.hasMoreElements())
		{
			nn = (ScriptAttribute) en.nextElement();
			desiredCase = nn.getName();
			hCase = nn.getValue();
			if (desiredCase.equalsIgnoreCase("attr"))
			{
				attr = hCase;
				attrExpression = new Expression(attr, this.element);
			}
			else if (desiredCase.equalsIgnoreCase("action"))
			{
				action = hCase;
				actionName = action;
			}
			else if (desiredCase.equalsIgnoreCase("item"))
			{
				hItem = hCase;
				itemExpression = new Expression(hItem, this.element);
			}
			else if (desiredCase.equalsIgnoreCase("value"))
			{
				hValue = hCase;
				valueExpression = new Expression(hValue, this.element);
			}
			else if (desiredCase.equalsIgnoreCase("case"))
			{
				caseSetting = hCase;
			}
			else
				throw new ScriptException(this.name, "Unknown attribute " + desiredCase + ".", this.element);
		}

		// Only a case attribute of "ignore" or "insensitive" switches to the case-insensitive
		// comparison.
		comparison = "equals";

		if (caseSetting != null)
			if (caseSetting.equalsIgnoreCase("ignore") || caseSetting.equalsIgnoreCase("insensitive"))
				comparison = "equalsignorecase";

		// attr and value are required; item and action are optional.
		if (attrExpression == null || valueExpression == null)
			throw new ScriptException(this.name, "Attribute 'attr' and 'value' must be specified for " + this.name + ".", this.element);
	}

	@Override
	public String getName() { return this.name; }
}
