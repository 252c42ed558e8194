package DraneZo;

/** The comparison of a filter, with its SQL text. */
enum Operator
{
	EQUAL("="), BIGGER(">"), BIGGER_EQUAL(">="), SMALLER("<"), SMALLER_EQUAL("<=");

	final String sql;

	Operator(String sql)
	{
		this.sql = sql;
	}
}
