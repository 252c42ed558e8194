package DraneZo;

/** The kind of a statement; the name is the key of SlackApi's method templates. */
enum OperationType
{
	SELECT, INSERT, UPDATE, DELETE
}
