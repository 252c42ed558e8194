package DraneZo;

/** A client's contract. */
interface hxc
{
}
