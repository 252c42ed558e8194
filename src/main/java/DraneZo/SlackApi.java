/*
 * Holds static lookup tables for the Slack Web API: per resource and operation, the endpoint
 * templates; per endpoint, the path to the records in the JSON response; and per endpoint, a list
 * of extra parameter names. initialize builds all three once under initLock, and each table stays
 * null until then, so it must run before any table is read. getResponsePath maps a full request
 * URL to its response path, and throwApiError turns a failed response into a ProviderException
 * carrying the status code.
 */
package DraneZo;

import java.util.ArrayList;
import java.util.Hashtable;

/** @exclude
 * Represents the Slack.com API.
 */
public class SlackApi
{
	/**
	 * Keyed by resource name, then by operation ("SELECT", "INSERT", "UPDATE", "DELETE"). Each
	 * array holds one or more endpoint templates whose {placeholders} are filled per request. The
	 * table stays null until initialize() runs; initialized, set once every table is filled, is the
	 * "already initialized" test.
	 */
	public static Hashtable<String, Hashtable<String, String[]>> methodTemplates = null;
	/**
	 * volatile, so a thread that reads true also sees the tables written before it was set;
	 * nothing here ever sets it back to false.
	 */
	private static volatile boolean initialized = false;
	/**
	 * Maps a bare endpoint name, such as conversations.info, to the response path of its records;
	 * read through getResponsePath.
	 */
	public static Hashtable<String, String> responsePaths = null;
	/**
	 * Maps a bare endpoint name to a list of extra parameter names; an endpoint with no entry gets
	 * null from get.
	 */
	public static Hashtable<String, ArrayList<String>> allowedParams;
	/**
	 * Every caller of initialize locks this same object, so at most one thread builds the tables
	 * at a time.
	 */
	public static Object initLock = new Object(); // Make lock for static init() below.

	/** @exclude
	 * Given the path, this returns the path to the record of interest in the server reponse.
	 */
	public static String getResponsePath(String path)
	{
		// Example: a URL ending in conversations.info?channel=C1 loses everything from the
		// question mark here.
		path = Util.split(path, "?")[0]; // Strip off the parameter list.
		// Element 1 is the text after the fixed API prefix, which leaves the bare endpoint name,
		// here conversations.info, used as the table key.
		String endpoint = Util.split(path, "https://slack.com/api/")[1]; // Strip off the prefix.

		// For conversations.info this gives /json/channel; an endpoint whose entry Util.isEmpty
		// rejects gives an empty string. responsePaths must already be built by initialize, or the
		// get fails on null.
		return !Util.isEmpty(SlackApi.responsePaths.get(endpoint)) ? SlackApi.responsePaths.get(endpoint) : "";
	}
	
	/** @exclude
	 * Provides the API template query strings for the various resources.
	 */
	public static void initialize()
	{		
		// See if we've already done this.
		if(!SlackApi.initialized)
		{
			// Lock.
			synchronized(SlackApi.initLock)
			{
				// Protect against multiple static init() calls.  Only the first should be allowed.
				if(!SlackApi.initialized)
				{
					// All tables are built before initialized is set, because initialized is what
					// makes later calls skip setup.
					SlackApi.initAllowedParams();
					
					// Initialize the paths to the "items" that contain the fields/records in the sever responses.
					SlackApi.initResponsePaths();
					
					// Each resource gets its own table keyed by operation; an operation missing
					// from a resource's table, such as DELETE for channels, means that resource
					// has no template for it.
					SlackApi.methodTemplates = new Hashtable<String, Hashtable<String, String[]>>();
									
					///////////////////////////////////////////////////////////////////////////////////////////////
					// channels resource
					///////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> channels = new Hashtable<String, String[]>();
					// Two SELECT templates: one with no placeholder and one that needs {channel}.
					channels.put("SELECT", new String[]{"conversations.list","conversations.info?channel={channel}"});
					channels.put("INSERT", new String[]{"conversations.create?name={name}"});
					// The three UPDATE templates each pair {channel} with one different field,
					// topic, purpose or name, each on its own endpoint.
					channels.put("UPDATE", new String[]{"conversations.setTopic?channel={channel}&topic={topic}","conversations.setPurpose?channel={channel}&purpose={purpose}", "conversations.rename?channel={channel}&name={name}"});
					SlackApi.methodTemplates.put("channels", channels);
				
					///////////////////////////////////////////////////////////////////////////////////////////////
					// messages resource
					///////////////////////////////////////////////////////////////////////////////////////////////	
					Hashtable<String, String[]> messages = new Hashtable<String, String[]>();
					// SELECT reads a channel's history by {channel} or searches by {query};
					// conversations.history also has oldest and latest in allowedParams.
					messages.put("SELECT", new String[]{"conversations.history?channel={channel}", "search.messages?query={query}"});
					// Its response path is /json/message, a single record, where
					// conversations.history uses the list path /json/messages.
					messages.put("INSERT", new String[]{"chat.postMessage?channel={channel}&text={text}"});
					// UPDATE and DELETE both key on {ts} with {channel}; neither chat.update nor
					// chat.delete has an entry in responsePaths, so getResponsePath gives an empty
					// string for them.
					messages.put("UPDATE", new String[]{"chat.update?channel={channel}&text={text}&ts={ts}"});// Need ts.
					messages.put("DELETE", new String[]{"chat.delete?channel={channel}&ts={ts}"});
					SlackApi.methodTemplates.put("messages", messages);	
					
					///////////////////////////////////////////////////////////////////////////////////////////////
					// files resource
					///////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> files = new Hashtable<String, String[]>();
					// files.list has ts_from, ts_to, types, user and channel in allowedParams;
					// search.files maps to /json/files/matches, one key deeper than files.list.
					files.put("SELECT", new String[]{"files.list","files.info?file={file}", "search.files?query={query}"});
					// files has no INSERT or UPDATE entry.
					files.put("DELETE", new String[]{"files.delete?file={file}"});
					SlackApi.methodTemplates.put("files", files);				
					
					///////////////////////////////////////////////////////////////////////////////////////////////
					// pins resource
					///////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> pins = new Hashtable<String, String[]>();
					pins.put("SELECT", new String[]{"pins.list?channel={channel}"});
					// INSERT and DELETE each offer three templates that share {channel} and differ
					// only in the target named: {timestamp}, {file} or {file_comment}.
					pins.put("INSERT", new String[]{"pins.add?channel={channel}&timestamp={timestamp}", "pins.add?channel={channel}&file={file}", "pins.add?channel={channel}&file_comment={file_comment}"});
					pins.put("DELETE", new String[]{"pins.remove?channel={channel}&timestamp={timestamp}", "pins.remove?channel={channel}&file={file}", "pins.remove?channel={channel}&file_comment={file_comment}"});
					SlackApi.methodTemplates.put("pins", pins);					
					
					///////////////////////////////////////////////////////////////////////////////////////////////
					// usergroups resource
					///////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> usergroups = new Hashtable<String, String[]>();
					// usergroups.list has include_disabled in allowedParams and maps to
					// /json/usergroups.
					usergroups.put("SELECT", new String[]{"usergroups.list"});
					usergroups.put("INSERT", new String[]{"usergroups.create?name={name}"});
					// Both UPDATE endpoints map to /json/usergroup in responsePaths; the second
					// also needs {users}.
					usergroups.put("UPDATE", new String[]{"usergroups.update?usergroup={usergroup}","usergroups.users.update?usergroup={usergroup}&users={users}"});
					SlackApi.methodTemplates.put("usergroups", usergroups);
	
					///////////////////////////////////////////////////////////////////////////////////////////////
					// reminders resource
					///////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> reminders = new Hashtable<String, String[]>();
					reminders.put("SELECT", new String[]{"reminders.list","reminders.info?reminder={reminder}"});
					// reminders.add needs {text} and {time}; user is its only entry in
					// allowedParams.
					reminders.put("INSERT", new String[]{"reminders.add?text={text}&time={time}"});
					// UPDATE on reminders goes to reminders.complete, which takes only {reminder};
					// neither it nor reminders.delete has a response path.
					reminders.put("UPDATE", new String[]{"reminders.complete?reminder={reminder}"});
					reminders.put("DELETE", new String[]{"reminders.delete?reminder={reminder}"});
					SlackApi.methodTemplates.put("reminders", reminders);
					
					/////////////////////////////////////////////////////////////////////////////////////////////////
					// users resource
					/////////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> users = new Hashtable<String, String[]>();
					// users.list maps to /json/members rather than /json/users.
					users.put("SELECT", new String[]{"users.list","users.info?user={user}"});
					users.put("UPDATE", new String[]{"users.profile.set?profile={profile}"});
					SlackApi.methodTemplates.put("users", users);
	
					///////////////////////////////////////////////////////////////////////////////////////////////
					// messagereplies resource
					///////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> messageReplies = new Hashtable<String, String[]>();
					messageReplies.put("SELECT", new String[]{"conversations.replies?channel={channel}&ts={ts}"});
					// thread_ts is filled from the {parentmessageid} placeholder, a placeholder
					// named apart from its parameter, as team_id={team} is in reactions.
					messageReplies.put("INSERT", new String[]{"chat.postMessage?channel={channel}&text={text}&thread_ts={parentmessageid}"});
					// UPDATE and DELETE use the same chat.update and chat.delete templates as
					// messages.
					messageReplies.put("UPDATE", new String[]{"chat.update?channel={channel}&text={text}&ts={ts}"}); // Need ts.
					messageReplies.put("DELETE", new String[]{"chat.delete?channel={channel}&ts={ts}"});
					SlackApi.methodTemplates.put("messagereplies", messageReplies);						
					
					///////////////////////////////////////////////////////////////////////////////////////////////
					// reactions resource
					///////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> reactions = new Hashtable<String, String[]>();
					// The four SELECT templates cover every mix of the optional {user} and {team}:
					// neither, each alone, or both.
					reactions.put("SELECT", new String[]{"reactions.list","reactions.list?user={user}","reactions.list?team_id={team}","reactions.list?user={user}&team_id={team}"});
					reactions.put("INSERT", new String[]{"reactions.add?channel={channel}&name={name}&timestamp={timestamp}"});
					// All three DELETE templates carry {name}; the first targets a message by
					// {channel} and {timestamp}, the others a {file} or a {file_comment}.
					reactions.put("DELETE", new String[]{"reactions.remove?name={name}&channel={channel}&timestamp={timestamp}", "reactions.remove?name={name}&file={file}", "reactions.remove?name={name}&file_comment={file_comment}"});
					SlackApi.methodTemplates.put("reactions", reactions);	
					
					///////////////////////////////////////////////////////////////////////////////////////////////
					// calls resource
					///////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> calls = new Hashtable<String, String[]>();
					calls.put("SELECT", new String[]{"calls.info?id={id}"});
					// calls.add needs {external_unique_id} and {join_url}; title,
					// desktop_app_join_url and external_display_id are listed for it in
					// allowedParams.
					calls.put("INSERT", new String[]{"calls.add?external_unique_id={external_unique_id}&join_url={join_url}"});
					
					// Brute force the allowed update params.
					calls.put("UPDATE", new String[]{
						"calls.update?id={id}&desktop_app_join_url={desktop_app_join_url}&join_url={join_url}&title={title}",
						"calls.update?id={id}&title={title}&join_url={join_url}",
						"calls.update?id={id}&title={title}",
						"calls.update?id={id}&desktop_app_join_url={desktop_app_join_url}",
						"calls.update?id={id}&join_url={join_url}",
						"calls.update?id={id}&desktop_app_join_url={desktop_app_join_url}&join_url={join_url}",
						"calls.update?id={id}&desktop_app_join_url={desktop_app_join_url}&title={title}"
						});

					// The seven UPDATE templates above all carry {id} and cover title, join_url
					// and desktop_app_join_url as all three, each pair and each alone. DELETE ends
					// the call by {id}, and calls.end has no response path.
					calls.put("DELETE", new String[]{"calls.end?id={id}"});
					SlackApi.methodTemplates.put("calls", calls);
											
					///////////////////////////////////////////////////////////////////////////////////////////////
					// team resource
					///////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> team = new Hashtable<String, String[]>();
					// team and dnd each have a single SELECT template with no placeholder and no
					// other operation.
					team.put("SELECT", new String[]{"team.info"});
					SlackApi.methodTemplates.put("team", team);
					
					///////////////////////////////////////////////////////////////////////////////////////////////
					// dnd resource
					///////////////////////////////////////////////////////////////////////////////////////////////
					Hashtable<String, String[]> dnd = new Hashtable<String, String[]>();
					// dnd.info maps to /json, the whole response object, rather than a key inside
					// it.
					dnd.put("SELECT", new String[]{"dnd.info"});
					SlackApi.methodTemplates.put("dnd", dnd);						
					// Set last, after every table exists, so a thread that reads true sees all of
					// them filled.
					SlackApi.initialized = true;
				}
			}
		}		
	}
	
	// For overriding the default response paths.
	private static void initResponsePaths()
	{
		
		// Only endpoints listed here get a response path; endpoints left out, such as pins.add,
		// give an empty string from getResponsePath.
		SlackApi.responsePaths = new Hashtable<String, String>();
		// Each value is /json followed by the response keys that lead to the records;
		// search.messages goes two keys down, messages then matches.
		SlackApi.responsePaths.put("conversations.list", "/json/channels");
		SlackApi.responsePaths.put("conversations.info", "/json/channel");
		SlackApi.responsePaths.put("conversations.create", "/json/channel");
		SlackApi.responsePaths.put("conversations.setPurpose", "/json/channel");
		SlackApi.responsePaths.put("search.messages", "/json/messages/matches");
		SlackApi.responsePaths.put("conversations.history", "/json/messages");
		SlackApi.responsePaths.put("chat.postMessage", "/json/message");
		SlackApi.responsePaths.put("files.list", "/json/files");
		SlackApi.responsePaths.put("files.info", "/json/file");
		SlackApi.responsePaths.put("search.files", "/json/files/matches");
		// pins.list and reactions.list share /json/items.
		SlackApi.responsePaths.put("pins.list", "/json/items");
		SlackApi.responsePaths.put("usergroups.list","/json/usergroups");
		SlackApi.responsePaths.put("usergroups.users.list","/json/users");
		SlackApi.responsePaths.put("usergroups.create","/json/usergroup");
		SlackApi.responsePaths.put("usergroups.disable","/json/usergroup");
		SlackApi.responsePaths.put("usergroups.enable","/json/usergroup");
		SlackApi.responsePaths.put("usergroups.users.update","/json/usergroup");
		SlackApi.responsePaths.put("usergroups.update","/json/usergroup");
		SlackApi.responsePaths.put("reminders.list", "/json/reminders");
		SlackApi.responsePaths.put("reminders.info", "/json/reminder");
		SlackApi.responsePaths.put("reminders.add", "/json/reminder");
		SlackApi.responsePaths.put("users.list", "/json/members");
		SlackApi.responsePaths.put("users.info", "/json/user");
		SlackApi.responsePaths.put("users.profile.set", "/json/profile");
		SlackApi.responsePaths.put("conversations.replies", "/json/messages");
		SlackApi.responsePaths.put("calls.info", "/json/call");
		SlackApi.responsePaths.put("reactions.list", "/json/items");
		SlackApi.responsePaths.put("dnd.info","/json");
		SlackApi.responsePaths.put("team.info","/json/team");
	}
	
	// For overriding the default set of supported parameters.
	private static void initAllowedParams()
	{
		// Keys are bare endpoint names, as in responsePaths; an endpoint with no entry has no
		// extra names listed.
		SlackApi.allowedParams = new Hashtable<String, ArrayList<String>>();
		
		// Supply only the VALID params.
		ArrayList<String> conversationsListParams = new ArrayList<String>();
		conversationsListParams.add("types");
		conversationsListParams.add("exclude_archived");
		SlackApi.allowedParams.put("conversations.list", conversationsListParams);

		ArrayList<String> conversationsCreateParams = new ArrayList<String>();
		conversationsCreateParams.add("is_private");
		SlackApi.allowedParams.put("conversations.create", conversationsCreateParams);
		
		ArrayList<String> chatPostParams = new ArrayList<String>();
		chatPostParams.add("ts");
		SlackApi.allowedParams.put("chat.postMessage", chatPostParams);

		ArrayList<String> filesListParams = new ArrayList<String>();
		filesListParams.add("ts_from");
		filesListParams.add("ts_to");
		filesListParams.add("types");
		filesListParams.add("user");
		filesListParams.add("channel");
		SlackApi.allowedParams.put("files.list", filesListParams);

		// Used for usergroups.list and usergroups.users.list
		ArrayList<String> usergroupsListParams = new ArrayList<String>();
		usergroupsListParams.add("include_disabled");
		SlackApi.allowedParams.put("usergroups.list", usergroupsListParams);
		// Both keys hold the same list object, so a name added to it shows up for both endpoints.
		SlackApi.allowedParams.put("usergroups.users.list", usergroupsListParams);		
		
		// Used for  usergroups.create , usergroups.update
		ArrayList<String> usergroupParams = new ArrayList<String>();
		usergroupParams.add("channels");
		usergroupParams.add("description");
		usergroupParams.add("handle");
		SlackApi.allowedParams.put("usergroups.create", usergroupParams);
		usergroupParams.add("name");
		SlackApi.allowedParams.put("usergroups.update", usergroupParams);
		
		// Used for users.profile.set
		usergroupParams.add("user");
		SlackApi.allowedParams.put("users.profile.set", usergroupParams);
		
		// Used for reminders.add
		ArrayList<String> reminderParams = new ArrayList<String>();
		reminderParams.add("user");
		SlackApi.allowedParams.put("reminders.add", reminderParams);
		
		// For reactions.list
		ArrayList<String> reactionsParams = new ArrayList<String>();
		// These are team and user, the same names as the {team} and {user} placeholders in the
		// reactions.list templates, not the team_id parameter.
		reactionsParams.add("team");
		reactionsParams.add("user");
		SlackApi.allowedParams.put("reactions.list", reactionsParams);
		
		// For calls.add
		ArrayList<String> callsParams = new ArrayList<String>();
		callsParams.add("title");
		callsParams.add("desktop_app_join_url");
		callsParams.add("external_display_id");
		SlackApi.allowedParams.put("calls.add", callsParams);
		
		// For conversations.history
		// oldest/latest
		ArrayList<String> historyParams = new ArrayList<String>();
		historyParams.add("oldest");
		historyParams.add("latest");
		SlackApi.allowedParams.put("conversations.history", historyParams);
	}
	
	/** @exclude
	 * Throws an exception when a Slack API error occurs: e.g., bad request.
	 */
	public static void throwApiError(String serverResponse, int rc, Exception e)
		throws ProviderException
	{
		// Stays empty when an error key is found but no closing brace follows it.
		String errorReason = "";
		
		// Scan for an error element.
		int i = serverResponse.indexOf("\"error\":");
		// Example: for {"ok":false,"error":"invalid_auth"} the text between the key and the next
		// closing brace is taken whole, so the reason is "invalid_auth" with its quote marks.
		if(i > -1)
		{
			// Scan for "}"
			int n = serverResponse.indexOf('}', i);
			if(n > -1)
				errorReason = serverResponse.substring(i + "\"error\":".length(), n);
		}
		else // No "error" element: use the exception's message.
			errorReason = Util.getErrorMessage(e);			
		
		// The status code becomes text, so 400 becomes "400"; every normal path through this
		// method ends in this throw.
		throw new ProviderException(rc + "", errorReason);
	}
}
