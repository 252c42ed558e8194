package DraneZo;

import java.util.Vector;

/** The sent packets of a packet number space. */
class fu
{
	final Vector packets = new Vector();

	/** Takes every packet out and returns them. */
	Vector d()
	{
		final Vector all = new Vector(packets);
		packets.clear();
		return all;
	}
}
