package DraneZo;

/** Forwards handler callbacks to an optional listener. */
public class ForwardingHandler
	implements ResponseHandler
{
	private RequestEngine engine = null;
	private ResponseListener listener = null;

	public ForwardingHandler() {this(null);}
	public ForwardingHandler(ResponseListener listener) {this(listener, null);}
	public ForwardingHandler(ResponseListener listener, Object tag)
	{		
		this.listener = listener;

		try
		{
			// Without a tag, the handler itself is passed as the tag.
			this.engine = new RequestEngine(this, tag == null ? this : tag);
			// configuring is set around the setters and cleared afterwards, even when a setter
			// throws, because EngineException is swallowed here.
			this.engine.configuring = true;

			this.engine.setEnabled(false);
			this.engine.setPath("");
			this.engine.setUrl("");
			this.engine.setUser("");
			this.engine.setPassword("");
			this.engine.setTrace(false);
		}
		catch(EngineException e)
		{
		}		
		this.engine.configuring = false;
	}

	/** Evaluates the given path with the engine. */
	public String getValue(String path)
	{
		try
		{
			// The checked EngineException is rethrown unchecked, so getValue needs no throws
			// clause.
			return this.engine.evaluate(path);
		}
		catch(EngineException e)
		{
			throw new EngineRuntimeException(e);
		}
	}

	/** Simply forwards params to the listener. */
	@Override
	public void onVariable(String var, String val, boolean[] bAll)
	{
		if(this.listener != null)
			this.listener.onVariable(var, val, bAll);
	}

	/** Simply forwards params to the listener. */
	@Override
	public void onStatus(int code, String msg)
	{
		if(this.listener != null)
			this.listener.onStatus(code, msg);
	}

	/** Simply forwards params to the listener. */
	@Override
	public void onData(String name, byte[] instream)
	{
		if(this.listener != null)
			this.listener.onData(name, instream);
	}

	/** Simply forwards params to the listener. */
	@Override
	public void onError(String tableName, String errCode, String errMsg, String altSqlState)
	{
		if(this.listener != null)
			this.listener.onError(tableName, errCode, errMsg, altSqlState);
	}

	/** Simply forwards params to the listener. */
	@Override
	public void onChunk(String tableName, String sqlData, String localeSQL, byte[] bChunk)
	{
		if(this.listener != null)
			this.listener.onChunk(tableName, sqlData, localeSQL, bChunk);
	}

	/** Simply forwards params to the listener. */
	@Override
	public void onSignature(byte[] siginfo, String sb, String keyName, String keyName2, boolean[] bContinue)
	{
		if(this.listener != null)
			this.listener.onSignature(siginfo, sb, keyName, keyName2, bContinue);
	}

	/** Simply forwards params to the listener. */
	@Override
	public void onSql(String sql)
	{
		if(this.listener != null)
			this.listener.onSql(sql);
	}
}
