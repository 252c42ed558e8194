/*
 * Turns an equals script element into a condition: the constructor reads every attribute, making
 * attr, item and value into expressions and keeping action and case as text, and fails on any
 * other attribute name. It then picks the comparison mode from case and requires that both attr
 * and value were given.
 */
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
		
		this.name = nameHolder.resolve (this.element);

		String attrValue, attrName, caseSetting;

		state = null;
		attrValue = attrName = caseSetting = null;

		Enumeration en = this.element.attributes.elements();
		ScriptAttribute attribute;
		while (en.hasMoreElements())
		{
			attribute = (ScriptAttribute) en.nextElement();
			attrName = attribute.getName();
			attrValue = attribute.getValue();
			// Attribute names match in any letter case, so ATTR and attr are the same; if an
			// attribute repeats, the last one read wins.
			if (attrName.equalsIgnoreCase("attr"))
			{
				attrExpression = new Expression(attrValue, this.element);
			}
			else if (attrName.equalsIgnoreCase("action"))
			{
				actionName = attrValue;
			}
			else if (attrName.equalsIgnoreCase("item"))
			{
				itemExpression = new Expression(attrValue, this.element);
			}
			else if (attrName.equalsIgnoreCase("value"))
			{
				valueExpression = new Expression(attrValue, this.element);
			}
			else if (attrName.equalsIgnoreCase("case"))
			{
				caseSetting = attrValue;
			}
			else
				throw new ScriptException(this.name, "Unknown attribute " + attrName + ".", this.element);
		}

		comparison = "equals";

		// Only a case of ignore or insensitive, in any letter case, switches to equalsignorecase;
		// any other case value, or none, leaves equals.
		if (caseSetting != null)
			if (caseSetting.equalsIgnoreCase("ignore") || caseSetting.equalsIgnoreCase("insensitive"))
				comparison = "equalsignorecase";

		// Checked after the loop, so the order of the attributes in the element does not matter.
		if (attrExpression == null || valueExpression == null)
			throw new ScriptException(this.name, "Attribute 'attr' and 'value' must be specified for " + this.name + ".", this.element);
	}

	@Override
	public String getName() { return this.name; }
}
