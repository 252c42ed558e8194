package DraneZo;

/** A listener that a forwarding handler passes the engine's callbacks on to. */
interface ResponseListener extends ResponseHandler
{
}
