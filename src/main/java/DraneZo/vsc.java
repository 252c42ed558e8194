package DraneZo;

/** A call element: it calls an operation and runs the elements inside it. */
interface vsc extends fvc
{
}
