package DraneZo;

/** Gets and refreshes a data provider's OAuth tokens for a connection. */
interface OAuthProvider
{
	/** Runs the authorization and writes the tokens to the connection and to the context's output. */
	void getOAuthToken(ScriptContext ctx) throws ScriptException;

	/** Trades the connection's refresh token for new tokens. */
	void refreshOAuthToken(ScriptContext ctx) throws ScriptException;
}
