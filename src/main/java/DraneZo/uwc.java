package DraneZo;

/** An element of the engine's script tree that is written where or how it may not be. */
class uwc extends ScriptException
{
	uwc(String name, String msg, osc node)
	{
		super(name, msg, node);
	}
}
