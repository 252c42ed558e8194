package DraneZo;

/** The text of a script expression and the element it belongs to. */
class Expression
{
	final String text;
	final ScriptElement element;

	Expression(String text, ScriptElement element)
	{
		this.text = text;
		this.element = element;
	}
}
