package DraneZo;

import java.util.Hashtable;

/** One OAuth exchange: the app's credentials, the provider's URLs, and the tokens it gave. */
class OAuthClient
{
	String clientId;
	String clientSecret;
	String version;
	int timeout;
	String callbackUrl;
	String successMessage;
	String failureMessage;
	String tokenUrl;
	String authorizationUrl;
	String accessToken;
	String refreshToken;
	String expiresIn;
	String tokenResponse;
	/** Extra authorization parameters (scope, ...) before the exchange, then the token response's other fields. */
	private final Hashtable<String, String> params = new Hashtable<String, String>();

	/** A client with the OAuthClientId and OAuthClientSecret of the context's connection. */
	static OAuthClient create(ScriptContext ctx)
	{
		ConnectionInfo connection = (ConnectionInfo) ctx.getObject("connection");
		OAuthClient client = new OAuthClient();
		client.clientId = connection.getProperty("OAuthClientId");
		client.clientSecret = connection.getProperty("OAuthClientSecret");
		return client;
	}

	Hashtable<String, String> getParams()
	{
		return params;
	}

	String getAccessToken()
	{
		return accessToken;
	}

	void setAccessToken(String t)
	{
		accessToken = t;
	}

	String getRefreshToken()
	{
		return refreshToken;
	}

	/** Seconds until the access token expires, as the provider gave it. */
	String getExpiresIn()
	{
		return expiresIn;
	}

	/** The token method's raw JSON answer. */
	String getTokenResponse()
	{
		return tokenResponse;
	}

	void setVersion(String v)
	{
		version = v;
	}

	/** Seconds to wait for the user's approval in the browser. */
	void setTimeout(int s)
	{
		timeout = s;
	}

	void setCallbackUrl(String u)
	{
		callbackUrl = u;
	}

	/** The page shown in the browser when the approval came back. */
	void setSuccessMessage(String m)
	{
		successMessage = m;
	}

	void setFailureMessage(String m)
	{
		failureMessage = m;
	}

	void setTokenUrl(String u)
	{
		tokenUrl = u;
	}

	void setAuthorizationUrl(String u)
	{
		authorizationUrl = u;
	}
}
