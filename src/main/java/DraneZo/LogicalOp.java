package DraneZo;

/** The operator that joins the two sides of a Logical. */
enum LogicalOp
{
	And, Or
}
