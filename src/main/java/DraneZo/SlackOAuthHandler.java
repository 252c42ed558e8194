/*
 * Runs a Slack OAuth authorization in one of three flows chosen by the oauthversion input: v1, v2
 * or openid, each with its own token and authorization endpoints and scope parameter. After
 * OAuthHelper.authorize returns, v2 parses the authed_user and team objects from the raw token
 * response, while the other flows use the values the client extracted; a refresh token, when
 * present, is persisted on the connection with its expiry. writeTokenFields then replaces the
 * current item's attributes with team, user, token and expiry fields and pushes it. Refreshing and
 * item processing do nothing.
 */
package DraneZo;

import java.util.ArrayList;

public class SlackOAuthHandler implements ScriptHandler, OAuthProvider {
    /**
     * Set at the start of getOAuthToken and used afterwards for the scope setting and for storing
     * tokens as _persist_ properties.
     */
    protected ConnectionInfo connection;
    private static String VERSION_1 = "v1";
    private static String VERSION_2 = "v2";
    private static String OPENID = "openid";
    /**
     * Default v2 user_scope when the connection has no scope property.
     */
    private static String USER_SCOPES = "channels:read,groups:read,im:read,mpim:read,channels:write,groups:write,im:write,mpim:write,channels:history,groups:history,im:history,mpim:history,search:read,files:read,pins:read,pins:write,usergroups:read,usergroups:write,reminders:read,reminders:write,users:read,users.profile:write";
    private static String OPENID_SCOPES = "openid profile email";

    @Override
    public String getDescription() {
        return "";
    }

    public static void writeTokenFields(ScriptContext ctx, OAuthClient oauth, JsonReader result, String oauthVersion)
            throws ScriptException {
        // All existing attributes are cleared first, so no value from an earlier item survives.
        ctx.getItem().clearAttributes("*");
        // Only v1 and openid read the client's params; any other version reads result, so result
        // must be non-null there.
        if (StringUtil.equalsIgnoreCase(oauthVersion, VERSION_1) || StringUtil.equalsIgnoreCase(oauthVersion, OPENID)) {
            // If a value is null, concatenation stores the text "null" instead of failing.
            ctx.setAttribute("TeamId", "" + oauth.getParams().get("team_id"));
            ctx.setAttribute("TeamName", "" + oauth.getParams().get("team_name"));
            ctx.setAttribute("UserId", "" + oauth.getParams().get("user_id"));

            if (!StringUtil.isNullOrEmpty(oauth.getRefreshToken())) {
                ctx.setAttribute("ExpiresIn", "" + oauth.getExpiresIn());
                ctx.setAttribute("OAuthRefreshToken", "" + oauth.getRefreshToken());
            } else {
                // ExpiresIn is "-1" whenever no refresh token came back, in both branches.
                ctx.setAttribute("ExpiresIn", "-1");
            }
        } else {
            // v2 results: item 0 is the authed user, item 1 the team
            ctx.setAttribute("TeamId", "" + ((DataItem) result.getItems().get(1)).get("id"));
            ctx.setAttribute("TeamName", "" + ((DataItem) result.getItems().get(1)).get("name"));
            ctx.setAttribute("UserId", "" + ((DataItem) result.getItems().get(0)).get("id"));

            if (!StringUtil.isNullOrEmpty(((DataItem) result.getItems().get(0)).get("refresh_token"))) {
                ctx.setAttribute("ExpiresIn", "" + ((DataItem) result.getItems().get(0)).get("expires_in"));
                ctx.setAttribute("OAuthRefreshToken", ((DataItem) result.getItems().get(0)).get("refresh_token"));
            } else {
                ctx.setAttribute("ExpiresIn", "-1");
            }
        }

        // For v2 the client's access token was already replaced with authed_user's, so both
        // branches report the same field.
        ctx.setAttribute("OAuthAccessToken", "" + oauth.getAccessToken());
        ctx.pushItem();
    }

    @Override
    public void getOAuthToken(ScriptContext ctx) throws ScriptException {
        connection = (ConnectionInfo) ctx.getObject("connection");

        OAuthClient oauth = OAuthClient.create(ctx);

        // The client runs as OAuth 2.0 for all three flows, including v1.
        oauth.setVersion("2.0");
        oauth.setTimeout(30);
        oauth.setCallbackUrl(ctx.getInput("callback_url"));

        oauth.setSuccessMessage("Slack Authorization Successful!");
        oauth.setFailureMessage("Slack Authorization Failed!");

        // Compared ignoring case against "v1", "v2" and "openid"; each match sets its own
        // endpoints.
        String oauthVersion = ctx.getInput("oauthversion");

        if (StringUtil.equalsIgnoreCase(oauthVersion, VERSION_1)) {
            oauth.setTokenUrl("https://slack.com/api/oauth.access");
            oauth.setAuthorizationUrl("https://slack.com/oauth/authorize");
            // v1 takes its scope straight from the scope input, while v2 and openid take the
            // connection's scope property with a built-in fallback.
            oauth.getParams().put("scope", ctx.getInput("scope"));
        } else if (StringUtil.equalsIgnoreCase(oauthVersion, VERSION_2)) {
            oauth.setTokenUrl("https://slack.com/api/oauth.v2.access");
            oauth.setAuthorizationUrl("https://slack.com/oauth/v2/authorize");
            oauth.getParams().put("user_scope", StringUtil.defaultIfEmpty(connection.getProperty("scope"), USER_SCOPES));
        } else if (StringUtil.equalsIgnoreCase(oauthVersion, OPENID)) {
            oauth.setTokenUrl("https://slack.com/api/openid.connect.token");
            oauth.setAuthorizationUrl("https://slack.com/openid/connect/authorize");
            oauth.getParams().put("scope", StringUtil.defaultIfEmpty(connection.getProperty("scope"), OPENID_SCOPES));
        }

        String authMode = ctx.getInput("authmode");
        // The "APP" match ignores case. An empty or missing authmode takes the WEB branch.
        if (!StringUtil.isNullOrEmpty(authMode) && authMode.toUpperCase().equals("APP"))
            OAuthHelper.authorize(oauth, ctx, true, OAuthHelper.APP);
        else
            OAuthHelper.authorize(oauth, ctx, true, OAuthHelper.WEB);

        // Only v2 parses the raw token response; the other flows rely on what the client already
        // extracted.
        if (StringUtil.equalsIgnoreCase(oauthVersion, VERSION_2)) {
            // Path order fixes item order: index 0 is authed_user and index 1 is team, as
            // writeTokenFields expects.
            ArrayList paths = new ArrayList();
            paths.add("/json/authed_user");
            paths.add("/json/team");
            JsonParserFactory parserFactory = new JsonParserFactory();
            JsonReader result = new JsonReader(parserFactory.createParser());
            result.read(oauth.getTokenResponse(), null, paths, true);
            oauth.setAccessToken(((DataItem) result.getItems().get(0)).get("access_token"));
            // Only this branch persists the access token itself; both branches persist expiry and
            // refresh token when a refresh token exists.
            connection.setProperty("_persist_oauthaccesstoken", oauth.getAccessToken());

            if (!StringUtil.isNullOrEmpty(((DataItem) result.getItems().get(0)).get("refresh_token"))) {
                connection.setProperty("_persist_oauthexpiresin", "" + ((DataItem) result.getItems().get(0)).get("expires_in"));
                connection.setProperty("_persist_oauthrefreshtoken", ((DataItem) result.getItems().get(0)).get("refresh_token"));
            }

            writeTokenFields(ctx, oauth, result, oauthVersion);
        } else {
            if (!StringUtil.isNullOrEmpty(oauth.getRefreshToken())) {
                connection.setProperty("_persist_oauthexpiresin", "" + oauth.getExpiresIn());
                connection.setProperty("_persist_oauthrefreshtoken", oauth.getRefreshToken());
            }

            writeTokenFields(ctx, oauth, null, oauthVersion);
        }
    }

    @Override
    public void refreshOAuthToken(ScriptContext ctx) throws ScriptException {
    }

    @Override
    public void processItems(ArrayList<DataItem> c) throws ScriptException {
    }
}
