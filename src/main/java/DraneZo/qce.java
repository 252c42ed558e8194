package DraneZo;

/** Takes the rows of a response one at a time. */
interface qce
{
	void a(xce data) throws tce;
}
