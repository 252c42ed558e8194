package DraneZo;

/** Runs one call of a request on the call's context. */
interface bde
{
	void a(sce context) throws tce;
}
