package DraneZo;

/** One side of a filter once resolved: the column's template, and the side's text. */
class Binding
{
	Template template;
	String value;
}
