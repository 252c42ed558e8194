package DraneZo;

/** What a select reads its rows from: a Relation or a Query. */
interface Source
{
}
