package DraneZo;

/** A component whose client reports its events to it. */
interface xga
{
}
