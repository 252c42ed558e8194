package DraneZo;

import java.util.HashMap;
import java.util.Map;

/** The options of an endpoint, by name. */
class Options extends HashMap<String, String>
{
	Options()
	{
	}

	Options(Map<String, String> options)
	{
		super(options);
	}
}
