package DraneZo;

import java.util.function.Function;

import org.json.JSONTokener;

/** Makes the parsers that turn JSON text into org.json values. */
class JsonParserFactory
{
	/** A parser from JSON text to its JSONObject, JSONArray or plain value. */
	Function<String, Object> createParser()
	{
		return text -> new JSONTokener(text).nextValue();
	}
}
