package DraneZo;

/** A node of the SQL clause model. */
interface Clause
{
}
