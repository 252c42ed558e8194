package DraneZo;

/** An enum element: it runs the elements inside it for each value it lists. */
interface stc extends fvc
{
}
