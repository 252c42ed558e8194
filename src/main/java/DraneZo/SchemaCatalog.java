/*
 * Keeps, for each catalog name, a table of script texts written in the rsb XML dialect and returns
 * them by case-insensitive name. The scripts are table definitions and procedure definitions. A
 * static initializer fills the single catalog, keyed SLACK, once when the class is initialized.
 * forCatalog and forSlack then build an instance whose scripts field refers to that shared table,
 * or keeps its own empty table when the catalog name is unknown. getScript, hasScript and
 * getScriptNames read only the instance's table, so all instances for the same catalog see the
 * same entries.
 */
package DraneZo;

import java.util.Enumeration;
import java.util.Hashtable;

public class SchemaCatalog
{
	/**
	 * Maps an upper-cased catalog name to its table of scripts. It is filled only by the static
	 * initializer, which adds one entry under SLACK. forCatalog hands the inner table itself to
	 * instances and does not copy it. Hashtable rejects null keys and null values.
	 */
	private static Hashtable<String, Hashtable<String, String>> catalogs = new Hashtable<String, Hashtable<String, String>>();
	/**
	 * Starts as an empty table for each new instance. forCatalog replaces it with the shared
	 * catalog table when the name is known. Otherwise it stays empty, and every lookup on that
	 * instance returns null or an empty array.
	 */
	private Hashtable<String, String> scripts = new Hashtable<String, String>();

  // Table (.RSD) and procedure (.RSB) scripts of each catalog, keyed by upper-case file name.
  static
  {
      {
      // Script table for the Slack catalog. It is registered below before any script is added, and
      // the same object keeps receiving entries afterwards, so the map entry already sees every
      // later put.
      Hashtable<String,String> catalog = new Hashtable<String,String> ();
      // "Slack".toUpperCase() yields SLACK, which matches the key that forCatalog builds by
      // upper-casing its argument. For example, forCatalog("slack") and forSlack() both reach this
      // table.
      catalogs.put("Slack".toUpperCase(), catalog);
      // One builder is reused for every script. Each script is appended piece by piece, copied out
      // with toString, and then cleared with setLength(0). The appended pieces carry no line
      // separators, so each stored script is a single long string whose only spacing is the spaces
      // and tabs inside the literals.
      StringBuilder script = new StringBuilder();
      // Calls table: an info block declares the columns, a RepeatElementXPath setting follows, and
      // then one nested script block per method. GET, POST, MERGE and DELETE each call a slackado
      // operation and push its out item.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      script.append("    <rsb:info title=\"Calls\" description=\"Register,update,end or return information about a Call.\">");
      // Id is the only key column of Calls and the only one marked required. It is filterable
      // under filter name id and mapped through internalname to call_id.
      script.append("        <attr name=\"Id\"                   xs:type=\"string\"       readonly=\"true\"    key=\"true\" other:internalname=\"call_id\"                required=\"true\"           other:filterable=\"true\"    other:filtername=\"id\"      desc=\"Id of the call.\"                       />");
      script.append("        <attr name=\"DateStart\"            xs:type=\"datetime\"     readonly=\"true\"               other:internalname=\"date_start\"                                                                                             desc=\"Start time of the call.\"               />");
      // DesktopAppJoinURL, ExternalDisplayId, ExternalUniqueId, JoinURL and Title are the five
      // columns here with readonly false and allowinsert true. Among them, only ExternalUniqueId
      // and JoinURL are also marked filterable.
      script.append("        <attr name=\"DesktopAppJoinURL\"    xs:type=\"string\"       readonly=\"false\"              other:internalname=\"desktop_app_join_url\"   other:allowinsert=\"true\"                                                        desc=\"The desktop app join url of the call.\" />");
      script.append("        <attr name=\"ExternalDisplayId\"    xs:type=\"string\"       readonly=\"false\"              other:internalname=\"external_display_id\"    other:allowinsert=\"true\"                                                        desc=\"The external display of the call.\"     />");
      script.append("        <attr name=\"ExternalUniqueId\"     xs:type=\"string\"       readonly=\"false\"              other:internalname=\"external_unique_id\"     other:allowinsert=\"true\"  other:filterable=\"true\"                               desc=\"The external unique Id of the call.\"   />");
      script.append("        <attr name=\"JoinURL\"              xs:type=\"string\"       readonly=\"false\"              other:internalname=\"join_url\"               other:allowinsert=\"true\"  other:filterable=\"true\"                               desc=\"The joining url of the call.\"          />");
      script.append("        <attr name=\"Title\"                xs:type=\"string\"       readonly=\"false\"              other:internalname=\"title\"                  other:allowinsert=\"true\"                                                        desc=\"The title of the call.\"                />");
      // Users has no internalname. It is declared instead with other:aggregate pointing at /users,
      // the same aggregate form that Channels, Files, Messages and Team use for their list-valued
      // columns.
      script.append("        <attr name=\"Users\"                xs:type=\"string\"       readonly=\"true\"               other:aggregate=\"/users\"                                                                                                    desc=\"The users involved in the call.\"       />");
      script.append("        <!-- Pseudo Columns -->");
      script.append("    </rsb:info>");
      // The repeat path /json/call names the element that each row of this table is read from.
      // Other tables point this setting at their own element paths.
      script.append("    <rsb:set attr=\"RepeatElementXPath\" value=\"/json/call\" />");
      // Method-specific blocks: GET maps to slackadoSelect, POST to slackadoInsert, MERGE to
      // slackadoUpdate and DELETE to slackadoDelete. This is the same routing as in every table
      // below that supports that method. Each result is bound to out and pushed.
      script.append("    <rsb:script method=\"GET\">");
      script.append("        <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("            <rsb:push item=\"out\"/>");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      // Calls allows inserts, which the allowinsert markers on its columns are declared for.
      script.append("    <rsb:script method=\"POST\">");
      script.append("        <rsb:call op=\"slackadoInsert\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("    <rsb:script method=\"MERGE\">");
      script.append("        <rsb:call op=\"slackadoUpdate\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      // Calls is one of the tables whose DELETE block calls slackadoDelete rather than throwing.
      script.append("    <rsb:script method=\"DELETE\">");
      script.append("        <rsb:call op=\"slackadoDelete\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("</rsb:script>");
      // Stored under the upper-case file name with the .RSD suffix. getScript upper-cases its
      // argument, so "calls.rsd" finds this entry.
      catalog.put("CALLS.RSD", script.toString());
      // Clearing the builder here keeps each stored script separate. Without it, the Channels text
      // would be appended after the Calls text, and every later entry would carry all earlier
      // scripts in front of it.
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // Channels table: four writable columns (Name, Topic, Purpose, IsPublic). Its GET, POST and
      // MERGE blocks call operations and its DELETE block throws.
      script.append("    <rsb:info title=\"Channels\" description=\"Create, update, and query the available channels in Slack.\">");
      // Id is the key and is filterable under the filter name channel, the same name the Files
      // input SpecificChannel and the Pins ChannelId use as their filter name.
      script.append("        <attr name=\"Id\"                             xs:type=\"string\"     readonly=\"true\"     key=\"true\"                   other:filterable=\"true\"                                                                              other:filtername=\"channel\"                      desc=\"The Id of the channel.\"                                                                                                                                                       />");
      // Name is writable and insertable. It declares no internalname, unlike most other columns
      // here.
      script.append("        <attr name=\"Name\"                           xs:type=\"string\"     readonly=\"false\"    other:allowinsert=\"true\"                                                                                                                                                          desc=\"The name of the channel.\"                                                                                                                                                     />");
      // Topic and Purpose are writable but have no allowinsert marker. Their internal names are
      // nested paths (topic/value, purpose/value), while their filter names are the plain words
      // topic and purpose.
      script.append("        <attr name=\"Topic\"                          xs:type=\"string\"     readonly=\"false\"                                 other:filtername=\"topic\"                                                                             other:internalname=\"topic/value\"                desc=\"Information about the channel topic.\"                                                                                                                                         />");
      // TopicCreator reads the sibling path topic/creator of the same topic object that Topic
      // reads its value from.
      script.append("        <attr name=\"TopicCreator\"                   xs:type=\"string\"     readonly=\"true\"                                                                                                                                       other:internalname=\"topic/creator\"              desc=\"Creator of the channel topic.\"                                                                                                                                                                        />");
      script.append("        <attr name=\"Purpose\"                        xs:type=\"string\"     readonly=\"false\"                                 other:filtername=\"purpose\"                                                                           other:internalname=\"purpose/value\"              desc=\"Information about the channel purpose.\"                                                                                                                                       />");
      script.append("        <attr name=\"TotalMembers\"                   xs:type=\"integer\"    readonly=\"true\"                                                                                                                                       other:internalname=\"num_members\"                desc=\"Number of members in the channel.\"                                                                                                                                            />");
      script.append("        <attr name=\"Created\"                        xs:type=\"datetime\"   readonly=\"true\"                                                                                                                                                                                       desc=\"Channel creation datetime.\"                                                                                                                                                   />");
      // Creator declares reference Users.Id, which points at the key column of the USERS.RSD
      // script stored later in this same catalog.
      script.append("        <attr name=\"Creator\"                        xs:type=\"string\"     readonly=\"true\"     reference=\"Users.Id\"                                                                                                                                                              desc=\"User ID of the member that created this channel.\"                                                                                                                             />");
      script.append("        <attr name=\"LastRead\"                       xs:type=\"datetime\"   readonly=\"true\"                                                                                                                                       other:internalname=\"last_read\"                  desc=\"The datetime for the last message the calling user has read in this channel.\"                                                                                                 />");
      script.append("        <attr name=\"IsMember\"                       xs:type=\"boolean\"    readonly=\"true\"                                                                                                                                       other:internalname=\"is_member\"                  desc=\"Indicates the user or bot user or Slack app associated with the token making the API call is itself a member of the conversation.\"                                            />");
      // IsArchived is filterable and carries other:alteredfilter exclude_archived, a filter name
      // different from both its column name and its internal name is_archived.
      script.append("        <attr name=\"IsArchived\"                     xs:type=\"boolean\"    readonly=\"true\"     other:filterable=\"true\"     other:alteredfilter=\"exclude_archived\"                                                                other:internalname=\"is_archived\"                desc=\"Indicates a conversation is archived. Frozen in time\"                                                                                                                        />");
      // IsPublic is the only writable, insertable flag among the conversation-type columns. It
      // also carries alteredfilter is_private and other:type public_channel, and its internal name
      // is is_channel.
      script.append("        <attr name=\"IsPublic\"                       xs:type=\"boolean\"    readonly=\"false\"    other:filterable=\"true\"     other:alteredfilter=\"is_private\"         other:type=\"public_channel\"     other:allowinsert=\"true\"     other:internalname=\"is_channel\"                 desc=\"Indicates whether a conversation is a public channel. Everything said in a public channel can be read by anyone else belonging to a workspace. \"                             />");
      // IsGroup, IsDirectMessage and IsMultipartyDirectMessage are read-only and filterable. Each
      // carries its own other:type value (private_channel, im, mpim), completing four type markers
      // together with IsPublic.
      script.append("        <attr name=\"IsGroup\"                        xs:type=\"boolean\"    readonly=\"true\"     other:filterable=\"true\"                                              other:type=\"private_channel\"                                 other:internalname=\"is_group\"                   desc=\"Indicates whether the channel is a private channel between a group of members.\"                                                                                              />");
      script.append("        <attr name=\"IsDirectMessage\"                xs:type=\"boolean\"    readonly=\"true\"     other:filterable=\"true\"                                              other:type=\"im\"                                              other:internalname=\"is_im\"                      desc=\"Means the conversation is a direct message between two distinguished individuals or a user and a bot.\"                                                                       />");
      script.append("        <attr name=\"IsMultipartyDirectMessage\"      xs:type=\"boolean\"    readonly=\"true\"     other:filterable=\"true\"                                              other:type=\"mpim\"                                            other:internalname=\"is_mpim\"                    desc=\"Represents an unnamed private conversation between multiple users.\"                                                                                                           />");
      script.append("        <attr name=\"IsGeneral\"                      xs:type=\"boolean\"    readonly=\"true\"                                                                                                                                       other:internalname=\"is_general\"                 desc=\"Means the channel is the workspace's 'general' discussion channel.\"                                                                                                           />");
      script.append("        <attr name=\"Unlinked\"                       xs:type=\"integer\"    readonly=\"true\"                                                                                                                                                                                       desc=\"Number of times a link to the channel has been removed.\"                                                                                                                      />");
      script.append("        <attr name=\"NameNormalized\"                 xs:type=\"string\"     readonly=\"true\"                                                                                                                                       other:internalname=\"name_normalized\"            desc=\"Normalized name of the channel.\"                                                                                                                                              />");
      script.append("        <attr name=\"IsShared\"                       xs:type=\"boolean\"    readonly=\"true\"                                                                                                                                       other:internalname=\"is_shared\"                  desc=\"Means the conversation is in some way shared between multiple workspaces.\"                                                                                                    />");
      script.append("        <attr name=\"IsExtShared\"                    xs:type=\"boolean\"    readonly=\"true\"                                                                                                                                       other:internalname=\"is_ext_shared\"              desc=\"Represents this conversation as being part of a Shared Channel with a remote organization.\"                                                                                   />");
      script.append("        <attr name=\"IsOrgShared\"                    xs:type=\"boolean\"    readonly=\"true\"                                                                                                                                       other:internalname=\"is_org_shared\"              desc=\"Explains whether this shared channel is shared between Enterprise Grid workspaces within the same organization.\"                                                              />");
      script.append("        <attr name=\"IsPendingExtShared\"             xs:type=\"boolean\"    readonly=\"true\"                                                                                                                                       other:internalname=\"is_pending_ext_shared\"      desc=\"It means the conversation is ready to become an IsExtShared channel but isn't quite ready yet and needs some kind of approval or sign off.\"                                   />");
      // PreviousNames is list-valued and is declared through aggregate /previous_names instead of
      // an internalname.
      script.append("        <attr name=\"PreviousNames\"                  xs:type=\"string\"     readonly=\"true\"                                                                                                                                       other:aggregate=\"/previous_names\"               desc=\"A list of previous names this channel has had.\"                                                                                                                               />");
      script.append("        <attr name=\"Locale\"                         xs:type=\"string\"     readonly=\"true\"                                                                                                                                                                                       desc=\"Locale of the channel.\"                                                                                                                                                       />");
      // User, IsUserDeleted and Priority are declared with empty desc strings; only IsUserDeleted
      // has an internalname.
      script.append("        <attr name=\"User\"                           xs:type=\"string\"     readonly=\"true\"                                                                                                                                                                                       desc=\"\"                                                                                                                                                                             />");
      script.append("        <attr name=\"IsUserDeleted\"                  xs:type=\"boolean\"    readonly=\"true\"                                                                                                                                       other:internalname=\"is_user_deleted\"            desc=\"\"                                                                                                                                                                             />");
      script.append("        <attr name=\"Priority\"                       xs:type=\"string\"     readonly=\"true\"                                                                                                                                                                                       desc=\"\"                                                                                                                                                                             />");
      // The pseudo-column marker is a comment only. Channels declares no input elements after it,
      // so it adds no pseudo columns.
      script.append("                                                                                                            <!-- Pseudo Columns -->                                                                                                     ");
      script.append("</rsb:info>");
      // Rows for Channels come from the channels element under /json.
      script.append("        <rsb:set attr=\"RepeatElementXPath\" value=\"/json/channels\" />");
      script.append("        <rsb:script method=\"GET\">");
      script.append("        <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("            <rsb:push item=\"out\"/>");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"POST\">");
      script.append("        <rsb:call op=\"slackadoInsert\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"MERGE\">");
      script.append("        <rsb:call op=\"slackadoUpdate\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      // Deletes on Channels raise a code 500 error with the given message instead of calling
      // slackadoDelete.
      script.append("        <rsb:script method=\"DELETE\">");
      script.append("      <rsb:throw code=500 desc=\"Deletes are not supported for this table.\"/>");
      script.append("    </rsb:script>");
      script.append("    </rsb:script>");
      // Stored as CHANNELS.RSD; the Creator reference in other tables and the ChannelId references
      // in Messages, MessageReplies, Pins and Reactions name this table as Channels.
      catalog.put("CHANNELS.RSD", script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // Dnd table: seven read-only columns, no key column and no input, and only a GET block.
      script.append("    <rsb:info title=\"Dnd\" description=\"Retrieves a user's current Do Not Disturb status.\">");
      // All Dnd columns map to snake_case internal names. The three timestamp-like fields are
      // typed datetime, and the flags are typed boolean.
      script.append("         <attr name=\"DndEnabled\"          xs:type=\"boolean\"  readonly=\"true\"              other:internalname=\"dnd_enabled\"           desc=\"DND status of the user\"                                                                   />");
      script.append("         <attr name=\"NextDndEndTs\"        xs:type=\"datetime\" readonly=\"true\"              other:internalname=\"next_dnd_end_ts\"       desc=\"Time when DND starts\"                                                                     />");
      script.append("         <attr name=\"NextDndStartTs\"      xs:type=\"datetime\" readonly=\"true\"              other:internalname=\"next_dnd_start_ts\"     desc=\"Time when DND ends\"                                                                       />");
      script.append("         <attr name=\"SnoozeEnabled\"       xs:type=\"boolean\"  readonly=\"true\"              other:internalname=\"snooze_enabled\"        desc=\"Snooze status of the User. Visible only if the user is current user.\"                     />");
      script.append("         <attr name=\"SnoozeEndtime\"       xs:type=\"datetime\" readonly=\"true\"              other:internalname=\"snooze_endtime\"        desc=\"Time when snooze ends. Visible only if the user is current user.\"                         />");
      script.append("         <attr name=\"SnoozeIsIndefinite\"  xs:type=\"boolean\"  readonly=\"true\"              other:internalname=\"snooze_is_indefinite\"  desc=\"Indicates snooze will not automatically end. Visible only if the user is current user.\"   />");
      script.append("         <attr name=\"SnoozeRemaining\"     xs:type=\"datetime\" readonly=\"true\"              other:internalname=\"snooze_remaining\"      desc=\"Time remaining till snooze ends. Visible only if the user is current user.\"               />");
      script.append("         <!-- Pseudo Columns -->");
      script.append("    </rsb:info>");
      // The repeat path is the response root /json itself, not an array below it, unlike the list
      // tables such as Channels.
      script.append("    <rsb:set attr=\"RepeatElementXPath\" value=\"/json\" />");
      // With no POST, MERGE or DELETE block, the script defines only the GET operation.
      script.append("        <rsb:script method=\"GET\">");
      script.append("            <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("                <rsb:push item=\"out\"/>");
      script.append("            </rsb:call>");
      script.append("        </rsb:script>");
      script.append("</rsb:script>");
      // Stored as DND.RSD.
      catalog.put("DND.RSD", script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // Files table: every declared column is read-only. The table supports GET and DELETE, while
      // its POST and MERGE blocks throw.
      script.append("    <rsb:info title=\"Files\" description=\"Query and delete team files.\">");
      // Id is the key and is filterable under the filter name file, which is also one of the three
      // filter names listed by the Pins and Reactions Id columns.
      script.append("          <attr name=\"Id\"                   xs:type=\"string\"    readonly=\"true\"    key=\"true\"             other:filterable=\"true\"      other:filtername=\"file\"                                     desc=\"The Id of the file.\"                                                                                           />");
      script.append("        <attr name=\"Name\"                 xs:type=\"string\"    readonly=\"true\"                                                                                                                    desc=\"The name of the file. It may nbe null for unnamed files\"                                                      />");
      script.append("        <attr name=\"Title\"                xs:type=\"string\"    readonly=\"true\"                                                                                                                    desc=\"The title of the file.\"                                                                                        />");
      // Created is filterable without an internalname or filtername.
      script.append("        <attr name=\"Created\"              xs:type=\"datetime\"  readonly=\"true\"                           other:filterable=\"true\"                                                                  desc=\"Creation date of the file.\"                                                                                    />");
      // UserId refers to the Users key and filters under its internal name user.
      script.append("        <attr name=\"UserId\"               xs:type=\"string\"    readonly=\"true\"    reference=\"Users.Id\"   other:filterable=\"true\"      other:internalname=\"user\"                                   desc=\"User ID of the member that created this file.\"                                                                 />");
      script.append("        <attr name=\"Username\"             xs:type=\"string\"    readonly=\"true\"                                                                                                                    desc=\"Username of the file creator.\"                                                                                 />");
      script.append("        <attr name=\"InitialComment\"       xs:type=\"string\"    readonly=\"true\"                                                        other:internalname=\"initial_comment_comment\"                desc=\"A comment from the file uploader, and will only be set when the uploader left a comment at the time of upload.\"/>");
      script.append("        <attr name=\"Size\"                 xs:type=\"integer\"   readonly=\"true\"                                                                                                                    desc=\"The filesize in bytes. Snippets are limited to a maximum file size of 1 megabyte\"                             />");
      script.append("        <attr name=\"Filetype\"             xs:type=\"string\"    readonly=\"true\"                                                                                                                    desc=\"The type of the file.\"                                                                                         />");
      script.append("        <attr name=\"Mimetype\"             xs:type=\"string\"    readonly=\"true\"                                                        other:internalname=\"mimetype\"                               desc=\"Mime type of the file.\"                                                                                        />");
      script.append("        <attr name=\"PrettyType\"           xs:type=\"string\"    readonly=\"true\"                                                        other:internalname=\"pretty_type\"                            desc=\"Human-readable version of the type.\"                                                                           />");
      script.append("        <attr name=\"CommentsCount\"        xs:type=\"integer\"   readonly=\"true\"                                                        other:internalname=\"comments_count\"                         desc=\"Number of comments made on the file.\"                                                                          />");
      script.append("        <attr name=\"Mode\"                 xs:type=\"string\"    readonly=\"true\"                                                                                                                    desc=\"A property that contains one of hosted, external, snippet or post.\"                                            />");
      // PublicChannelIds and DirectMessageIds map directly to channels and ims. GroupIds is
      // declared through aggregate /groups instead.
      script.append("        <attr name=\"PublicChannelIds\"     xs:type=\"string\"    readonly=\"true\"                                                        other:internalname=\"channels\"                               desc=\"A list of channel IDs in which the file is currently shared.\"                                                  />");
      script.append("        <attr name=\"GroupIds\"             xs:type=\"string\"    readonly=\"true\"                                                        other:aggregate=\"/groups\"                                   desc=\"A list of private groups IDs in which the file is currently shared.\"                                           />");
      script.append("        <attr name=\"DirectMessageIds\"     xs:type=\"string\"    readonly=\"true\"                                                        other:internalname=\"ims\"                                    desc=\"A list of instant message IDs in which the file is currently shared.\"                                          />");
      script.append("        <attr name=\"Editable\"             xs:type=\"boolean\"   readonly=\"true\"                                                                                                                    desc=\"Indicates that files are stored in editable mode.\"                                                             />");
      script.append("        <attr name=\"Permalink\"            xs:type=\"string\"    readonly=\"true\"                                                                                                                    desc=\"URL that points to a single page for the file containing details, comments and a download link.\"               />");
      script.append("        <attr name=\"PermalinkPublic\"      xs:type=\"string\"    readonly=\"true\"                                                        other:internalname=\"permalink_public\"                       desc=\"If the file is available to the public, this URL points to the public file itself.\"                            />");
      script.append("        <attr name=\"EditLink\"             xs:type=\"string\"    readonly=\"true\"                                                        other:internalname=\"edit_link\"                              desc=\"Present for posts and snippets. The page where the file can be edited\"                                        />");
      script.append("        <attr name=\"UrlPrivate\"           xs:type=\"string\"    readonly=\"true\"                                                        other:internalname=\"url_private\"                            desc=\"Points to a URL to the file contents.\"                                                                         />");
      script.append("        <attr name=\"UrlPrivateDownload\"   xs:type=\"string\"    readonly=\"true\"                                                        other:internalname=\"url_private_download\"                   desc=\"For editable-mode files, this parameter includes headers to force a browser download.\"                         />");
      script.append("        <attr name=\"Thumb480\"             xs:type=\"string\"    readonly=\"true\"                                                        other:internalname=\"thumb_480\"                              desc=\"Contains the URL of an 480x480 thumb.\"                                                                         />");
      // Everything after this marker up to the end of the info block is declared as input rather
      // than attr.
      script.append("                <!-- Pseudo Columns -->");
      // SpecificChannel and SearchTerm are filter-only inputs. They are sent under the filter
      // names channel and query, which differ from their input names.
      script.append("        <input name=\"SpecificChannel\"     xs:type=\"string\"                                                        other:filterable=\"true\"       other:filtername=\"channel\"    desc=\"Filter files appearing in a specific channel, indicated by its ID.\"                                           />");
      script.append("        <input name=\"SearchTerm\"          xs:type=\"string\"                                                        other:filterable=\"true\"       other:filtername=\"query\"      desc=\"Filter by this column to retrieve all files that contain the word in the criteria.\"                            />");
      // Types lists the same six choices in both values and other:allowedvals. Its desc names all
      // as the default, but no default attribute is declared on it, unlike the Encoding input of
      // DownloadFile.
      script.append("        <input name=\"Types\"               xs:type=\"string\"    values=\"all,spaces,snippets,images,gdocs,zips\"      other:allowedvals=\"all,spaces,snippets,images,gdocs,zips\"   desc=\"Filter files by type. Allowed values are all,spaces,snippets,images,gdocs,zips. Default value is all.\"        other:filterable=\"true\"     other:internalname=\"types\"    />");
      script.append("    </rsb:info>");
      // Files rows come from /json/files, and paging details are read from /json/paging/.
      script.append("        <rsb:set attr=\"RepeatElementXPath\" value=\"/json/files\" />");
      script.append("    <rsb:set attr=\"LimitOffsetPaging\" value=\"/json/paging/\" />");
      // Files uses a page limit of 100, the same as Reactions; Messages uses 20.
      script.append("    <rsb:set attr=\"PageLimit\" value=\"100\" />");
      script.append("        <rsb:script method=\"GET\">");
      script.append("        <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("            <rsb:push item=\"out\"/>");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      // Inserts and updates on Files both throw code 500; only reading and deleting go to
      // operations.
      script.append("        <rsb:script method=\"POST\">");
      script.append("      <rsb:throw code=500 desc=\"Inserts are not supported for this table.\"/>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"MERGE\">");
      script.append("      <rsb:throw code=500 desc=\"Updates are not supported for this table.\"/>");
      script.append("    </rsb:script>");
      // DELETE is the one write that Files routes to slackadoDelete.
      script.append("        <rsb:script method=\"DELETE\">");
      script.append("        <rsb:call op=\"slackadoDelete\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("    </rsb:script>");
      // Stored as FILES.RSD.
      catalog.put("FILES.RSD", script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // MessageReplies table: three key columns (Id, ChannelId, ParentMessageId) and all four
      // methods routed to operations.
      script.append("  <rsb:info title=\"MessageReplies\" description=\"Create, update, delete, and query threads of messages posted to a conversation.\">");
      // Id is a read-only key mapped to ts, and is filterable. It is not required, unlike the
      // other two keys.
      script.append("    <attr name=\"Id\"                   xs:type=\"string\"        required=\"false\"    readonly=\"true\"     other:filterable=\"true\"    key=\"true\"                                                            other:internalname=\"ts\"                                                                                          desc=\"Unique identifier for the messages.\"                                                   />");
      // ChannelId is required, insertable and filterable. It maps to channel, refers to the
      // Channels key, and is marked other:mirrortooutput.
      script.append("    <attr name=\"ChannelId\"            xs:type=\"string\"        required=\"true\"     readonly=\"false\"    other:filterable=\"true\"    key=\"true\"     other:allowinsert=\"true\"    reference=\"Channels.Id\"    other:internalname=\"channel\"             other:mirrortooutput=\"true\"                                             desc=\"Conversation ID to fetch thread from.\"                                                 />");
      script.append("    <attr name=\"UserId\"               xs:type=\"string\"        required=\"false\"    readonly=\"true\"                                                                           reference=\"Users.Id\"       other:internalname=\"user\"                                                                                        desc=\"User Id of the user who posted the reply.\"                                             />");
      // Text is the only non-key column here that is writable and insertable.
      script.append("    <attr name=\"Text\"                 xs:type=\"string\"        required=\"false\"    readonly=\"false\"                                              other:allowinsert=\"true\"                                                                                                                                                desc=\"Reply message content.\"                                                                />");
      // ParentMessageId maps to thread_ts but filters under ts, and also carries
      // other:insertfilter parentmessageid. It refers to the key of the Messages table stored
      // next.
      script.append("    <attr name=\"ParentMessageId\"      xs:type=\"string\"        required=\"true\"     readonly=\"false\"    other:filterable=\"true\"    key=\"true\"     other:allowinsert=\"true\"    reference=\"Messages.Id\"    other:internalname=\"thread_ts\"           other:filtername=\"ts\"           other:insertfilter=\"parentmessageid\"    desc=\"Unique identifier of a thread's parent message.\"                                       />");
      // ReplyCount, Subscribed, LastRead and UnreadCount are read-only; only Subscribed has no
      // internalname.
      script.append("    <attr name=\"ReplyCount\"           xs:type=\"integer\"       required=\"false\"    readonly=\"true\"                                                                                                      other:internalname=\"reply_count\"                                                                                 desc=\"The replies number for thread's parent message.\"                                       />");
      script.append("    <attr name=\"Subscribed\"           xs:type=\"boolean\"       required=\"false\"    readonly=\"true\"                                                                                                                                                                                                                       desc=\"Indicates if the user is subscribed to this channel.\"                                  />");
      script.append("    <attr name=\"LastRead\"             xs:type=\"datetime\"      required=\"false\"    readonly=\"true\"                                                                                                      other:internalname=\"last_read\"                                                                                   desc=\"The datetime for the last message the calling user has read in this channel.\"          />");
      script.append("    <attr name=\"UnreadCount\"          xs:type=\"integer\"       required=\"false\"    readonly=\"true\"                                                                                                      other:internalname=\"unread_count\"                                                                                desc=\"The number of members that have not read the parent message.\"                          />");
      script.append("  </rsb:info>");
      // Reply rows come from /json/messages, the same repeat path Messages uses.
      script.append("  <rsb:set attr=\"RepeatElementXPath\" value=\"/json/messages\" />");
      script.append("  <rsb:script method=\"GET\">");
      script.append("    <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("      <rsb:push item=\"out\"/>");
      script.append("    </rsb:call>");
      script.append("  </rsb:script>");
      script.append("           <rsb:script method=\"POST\">");
      script.append("      <rsb:call op=\"slackadoInsert\" output=\"out\">");
      script.append("          <rsb:push item=\"out\" />");
      script.append("      </rsb:call>");
      script.append("  </rsb:script>");
      script.append("    <rsb:script method=\"MERGE\">");
      script.append("      <rsb:call op=\"slackadoUpdate\" output=\"out\">");
      script.append("          <rsb:push item=\"out\" />");
      script.append("      </rsb:call>");
      script.append("  </rsb:script>");
      script.append("    <rsb:script method=\"DELETE\">");
      script.append("      <rsb:call op=\"slackadoDelete\" output=\"out\">");
      script.append("          <rsb:push item=\"out\" />");
      script.append("      </rsb:call>");
      script.append("  </rsb:script>");
      script.append(" </rsb:script>");
      // Stored as MESSAGEREPLIES.RSD.
      catalog.put("MESSAGEREPLIES.RSD", script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // Messages table: Id and ChannelId are keys, paging settings follow the info block, and all
      // four methods call operations.
      script.append("   <rsb:info title=\"Messages\" description=\"Create, update, delete, and query the available messages in Slack.\">");
      // Id is the read-only, filterable key mapped to ts.
      script.append("     <attr   name=\"Id\"                      xs:type=\"string\"     readonly=\"true\"    key=\"true\"   other:internalName=\"ts\"            other:filterable=\"true\"   desc=\"The Id of the message.\"                                                                                                                                                                                                                                                                                                                                 />");
      // ChannelId is a writable, insertable key that refers to Channels. It carries two internal
      // names (channel and, as the second, channel/id) along with mirrorToOutput and altrequired.
      script.append("     <attr   name=\"ChannelId\"               xs:type=\"string\"     readonly=\"false\"   key=\"true\"   other:internalName=\"channel\"       other:filterable=\"true\"   desc=\"The Id of the channel the message was posted to.\"                                                                                     other:allowinsert=\"true\"   reference=\"Channels.Id\"                                    other:mirrorToOutput=\"true\"   other:altrequired=\"true\"   other:secondInternalName=\"channel/id\"                              />");
      script.append("     <attr   name=\"UserId\"                  xs:type=\"string\"     readonly=\"true\"                 other:internalName=\"user\"                                    desc=\"The Id of the user that posted the message.\"                                                                                                                     reference=\"Users.Id\"                                                                                                                                                                   />");
      script.append("     <attr   name=\"Text\"                    xs:type=\"string\"     readonly=\"false\"                                                                             desc=\"Text of the message.\"                                                                                                                                 other:allowinsert=\"true\"                                                                                                                                                                                          />");
      script.append("     <attr   name=\"Type\"                    xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Type of the message.\"                                                                                                                 other:allowinsert=\"true\"                                                                                                                                                                                          />");
      script.append("     <attr   name=\"Item_type\"               xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Item type of the message.\"                                                                                                            other:allowinsert=\"true\"                                                                                                                                                                                          />");
      script.append("     <attr   name=\"Subtype\"                 xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Subtype of the message.\"                                                                                                              other:allowinsert=\"true\"                                                                                                                                                                                          />");
      script.append("     <attr   name=\"Team\"                    xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Team of the message.\"                                                                                                                                                                                                                                                                                                                                   />");
      script.append("     <attr   name=\"Pinned_to\"               xs:type=\"string\"     readonly=\"false\"                                                                             desc=\"Pinned details of the message.\"                                                                                                                                                                                                                                                                                                                         />");
      // The three Pinned_info columns read children of the same pinned_info object: channel,
      // pinned_by and pinned_ts.
      script.append("     <attr   name=\"Pinned_info_Channel\"     xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Id of the pinned channel of the message.\"                                                other:internalname=\"pinned_info/channel\"                                                                                                                                                                                                                       />");
      script.append("     <attr   name=\"Pinned_info_pinned_by\"   xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Id of the pinned by message.\"                                                            other:internalname=\"pinned_info/pinned_by\"                                                                                                                                                                                                                     />");
      script.append("     <attr   name=\"Pinned_info_pinned_ts\"   xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Id of the pinned message of the message.\"                                                other:internalname=\"pinned_info/pinned_ts\"                                                                                                                                                                                                                     />");
      // AttachmentsAggregate and Reply_usersAggreagte each declare both an internalname and an
      // aggregate path naming the same field.
      script.append("     <attr   name=\"AttachmentsAggregate\"    xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Attachments made to the message.\"                                                        other:internalname=\"attachments\"                                                                  other:aggregate=\"/attachments\"                                                                                                                               />");
      script.append("     <attr   name=\"Purpose\"                 xs:type=\"string\"     readonly=\"false\"                                                                             desc=\"Purpose of the message.\"                                                                 other:internalname=\"purpose\"                 other:allowinsert=\"true\"                                                                                                                                                                                          />");
      script.append("     <attr   name=\"BotId\"                   xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"BotId of the message.\"                                                                   other:internalname=\"bot_id\"                                                                                                                                                                                                                                    />");
      script.append("     <attr   name=\"BotLink\"                 xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"BotLink of the message.\"                                                                 other:internalname=\"bot_link\"                                                                                                                                                                                                                                  />");
      script.append("     <attr   name=\"Username\"                xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"UserName of the message.\"                                                                other:internalname=\"username\"                                                                                                                                                                                                                                  />");
      script.append("     <attr   name=\"Reply_count\"             xs:type=\"integer\"    readonly=\"false\"                                                                             desc=\"Count of the replied channels to the message.\"                                           other:internalname=\"reply_count\"                                                                                                                                                                                                                               />");
      script.append("     <attr   name=\"Reply_users_count\"       xs:type=\"integer\"    readonly=\"false\"                                                                             desc=\"Count of the replied users to the message.\"                                              other:internalname=\"reply_users_count\"                                                                                                                                                                                                                         />");
      script.append("     <attr   name=\"Latest_reply\"            xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Latest message reply of the message.\"                                                    other:internalname=\"latest_reply\"                                                                                                                                                                                                                              />");
      script.append("     <attr   name=\"Last_read\"               xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Last read message.\"                                                                      other:internalname=\"last_read\"                                                                                                                                                                                                                                 />");
      script.append("     <attr   name=\"Reply_usersAggreagte\"    xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Replied user details of the message.\"                                                    other:internalname=\"reply_users\"                                                                  other:aggregate=\"/reply_users\"                                                                                                                               />");
      script.append("     <attr   name=\"Subscribed\"              xs:type=\"boolean\"    readonly=\"true\"                                                                              desc=\"Subscribed status of the message.\"                                                       other:internalname=\"subscribed\"              other:allowinsert=\"true\"                                                                                                                                                                                          />");
      script.append("     <attr   name=\"Topic\"                   xs:type=\"string\"     readonly=\"true\"                                                                              desc=\"Topic of the message.\"                                                                   other:internalname=\"topic\"                                                                                                                                                                                                                                     />");
      script.append("     <attr   name=\"Old_name\"                xs:type=\"string\"     readonly=\"false\"                                                                             desc=\"Old Name of the message.\"                                                                other:internalname=\"old_name\"                other:allowinsert=\"true\"                                                                                                                                                                                          />");
      script.append("     <attr   name=\"Name\"                    xs:type=\"string\"     readonly=\"false\"                                                                             desc=\"Name of the message.\"                                                                    other:internalname=\"name\"                    other:allowinsert=\"true\"                                                                                                                                                                                          />");
      // SearchTerm is a read-only filterable column sent as query. Like ChannelId it is marked
      // altrequired and mirrorToOutput.
      script.append("     <attr   name=\"SearchTerm\"              xs:type=\"string\"     readonly=\"true\"                                                    other:filterable=\"true\"   desc=\"Filter by this column to retrieve all messages that contain the word in the criteria.\"                                                                                                                                      other:mirrorToOutput=\"true\"   other:altrequired=\"true\"                                           other:filtername=\"query\"   />");
      script.append("     <attr   name=\"UserEditedDate\"          xs:type=\"string\"     readonly=\"true\"                 other:internalName=\"edited_ts\"                               desc=\"The date of the edited message.\"                                                                                                                                                                                                                                                                                                                        />");
      script.append("    <attr   name=\"UserEditedId\"            xs:type=\"string\"     readonly=\"true\"                 other:internalName=\"edited_user\"                             desc=\"The user id of the edited message.\"                                                                                                                                                                                                                                                                                                                     />");
      // CreatedTime is filterable and typed datetime, and it has no internalname.
      script.append("    <attr   name=\"CreatedTime\"             xs:type=\"datetime\"   readonly=\"true\"                                                    other:filterable=\"true\"   desc=\"The created date time of the message.\"                                                                                                                                                                                                                                                                                                                  />");
      script.append("    <!-- Pseudo Columns -->");
      script.append("  </rsb:info>");
      // Messages reads rows from /json/messages and paging from /json/messages/paging/, a deeper
      // path than the /json/paging/ that Files and Reactions use.
      script.append("   <rsb:set attr=\"RepeatElementXPath\" value=\"/json/messages\" />");
      script.append("   <rsb:set attr=\"LimitOffsetPaging\" value=\"/json/messages/paging/\" />");
      // Messages uses a page limit of 20, smaller than the 100 of Files and Reactions.
      script.append("   <rsb:set attr=\"PageLimit\" value=\"20\" />");
      script.append("   <rsb:script method=\"GET\">");
      script.append("     <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("       <rsb:push item=\"out\" />");
      script.append("     </rsb:call>");
      script.append("   </rsb:script>");
      script.append("   <rsb:script method=\"POST\">");
      script.append("     <rsb:call op=\"slackadoInsert\" output=\"out\">");
      script.append("       <rsb:push item=\"out\" />");
      script.append("     </rsb:call>");
      script.append("   </rsb:script>");
      script.append("   <rsb:script method=\"MERGE\">");
      script.append("     <rsb:call op=\"slackadoUpdate\" output=\"out\">");
      script.append("       <rsb:push item=\"out\" />");
      script.append("     </rsb:call>");
      script.append("   </rsb:script>");
      script.append("   <rsb:script method=\"DELETE\">");
      script.append("     <rsb:call op=\"slackadoDelete\" output=\"out\">");
      script.append("       <rsb:push item=\"out\" />");
      script.append("     </rsb:call>");
      script.append("   </rsb:script>");
      script.append(" </rsb:script>");
      // Stored as MESSAGES.RSD.
      catalog.put("MESSAGES.RSD", script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // Pins table: three keys (Id, Type, ChannelId). GET, POST and DELETE call operations, and
      // MERGE throws.
      script.append("    <rsb:info title=\"Pins\" description=\"Create, delete, and query all items pinned to a channel.\">");
      // Id is declared with altsource and lists three filter names and three internal names,
      // separated by commas.
      script.append("        <attr name=\"Id\"                    xs:type=\"string\"      required=\"false\"    readonly=\"false\"   key=\"true\"  other:altsource=\"true\"    other:allowinsert=\"true\"    other:filtername=\"timestamp,file,file_comment\"   other:internalname=\"message_ts,file_id,comment_id\"                                   desc=\"The Id of the pinned item.\"                                             />");
      // Type lists three values with three value names. Its value names are the same three words
      // as the Id filter names, in the same order, so message pairs with timestamp and message_ts,
      // and file comment pairs with file_comment and comment_id. Edits should keep all four lists
      // the same length and order to keep that pairing.
      script.append("        <attr name=\"Type\"                  xs:type=\"string\"      required=\"false\"    readonly=\"false\"   key=\"true\"                                    other:allowinsert=\"true\"    values=\"message,file,file comment\"               other:valuename=\"timestamp,file,file_comment\"                                        desc=\"The type of the pinned item.\"                                          />");
      script.append("        <attr name=\"Created\"               xs:type=\"datetime\"    required=\"false\"    readonly=\"true\"                                                                                                                                                                                                            desc=\"A unique datetime representing when the item was pinned.\"               />");
      // ChannelId is the only required Pins column. It is a filterable key sent under the filter
      // name channel and marked other:mirrortooutput.
      script.append("        <attr name=\"ChannelId\"             xs:type=\"string\"      required=\"true\"     readonly=\"false\"   key=\"true\" reference=\"Channels.Id\"               other:allowinsert=\"true\"    other:mirrortooutput=\"true\"                      other:filtername=\"channel\"                                 other:filterable=\"true\"   desc=\"Channel Id to get pinned items for.\"                                   />");
      script.append("        <attr name=\"PinnedToChannelIds\"    xs:type=\"string\"      required=\"false\"    readonly=\"true\"    reference=\"Channels.Id\"                                                                                            other:internalname=\"channel\"                                                         desc=\"Comma separated list of channel ids the item is pinned to.\"            />");
      // CreatedBy and PinnedToChannelIds are read-only and refer to the Users and Channels keys.
      script.append("        <attr name=\"CreatedBy\"             xs:type=\"string\"      required=\"false\"    readonly=\"true\"    reference=\"Users.Id\"                                                                                               other:internalname=\"created_by\"                                                      desc=\"The encoded user id of the user who pinned the item.\"                   />");
      script.append("        <!-- Pseudo Columns -->");
      script.append("    </rsb:info>");
      script.append("        <rsb:set attr=\"RepeatElementXPath\" value=\"/json/items\" />");
      script.append("        <rsb:script method=\"GET\">");
      script.append("        <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("            <rsb:push item=\"out\"/>");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"POST\">");
      script.append("        <rsb:call op=\"slackadoInsert\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      // Updates on Pins raise a code 500 error.
      script.append("        <rsb:script method=\"MERGE\">");
      script.append("      <rsb:throw code=500 desc=\"Updates are not supported for this table.\"/>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"DELETE\">");
      script.append("        <rsb:call op=\"slackadoDelete\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("    </rsb:script>");
      // Stored as PINS.RSD.
      catalog.put("PINS.RSD", script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // Reactions table: no column is marked key. GET, POST and DELETE call operations, and MERGE
      // throws.
      script.append("    <rsb:info title=\"Reactions\" description=\"Create, delete, and query reactions on items.\"  >");
      // Id uses the same three-part filtername and internalname lists as the Pins Id, also with
      // altsource.
      script.append("        <attr name=\"Id\"                xs:type=\"string\"      required=\"false\"    readonly=\"false\"    other:altsource=\"true\"                             other:allowinsert=\"true\"           other:internalname=\"message_ts,file_id,comment_id\"                                           other:filtername=\"timestamp,file,file_comment\"                        desc=\"The Id of the reacted item.\"                                  />");
      script.append("        <attr name=\"ChannelId\"         xs:type=\"string\"      required=\"false\"    readonly=\"false\"                             reference=\"Channels.Id\"   other:allowinsert=\"true\"           other:internalname=\"channel\"                          other:mirrortooutput=\"true\"                                                                                  desc=\"The ChanneldId where item is reacted\"                         />");
      // Type carries the same three values and value names as in Pins and maps to type.
      script.append("        <attr name=\"Type\"              xs:type=\"string\"      required=\"false\"    readonly=\"false\"                                                       other:allowinsert=\"true\"           other:internalname=\"type\"                             values=\"message,file,file comment\"     other:valuename=\"timestamp,file,file_comment\"                         desc=\"The type of the reacted item.\"                                />");
      // Name, Count and Users map to fields under message/reactions, the element named by
      // SubRepeatElementXPath below.
      script.append("        <attr name=\"Name\"              xs:type=\"string\"      required=\"false\"    readonly=\"false\"                                                       other:allowinsert=\"true\"           other:internalname=\"message/reactions/name\"                                                  other:filtername=\"name\"                                               desc=\"The name of the reaction\"                                     />");
      script.append("        <attr name=\"Count\"             xs:type=\"string\"      required=\"false\"    readonly=\"true\"                                                                                          other:internalname=\"message/reactions/count\"                                                                                                                       desc=\"The count of reactions on that message\"                       />");
      script.append("        <attr name=\"Users\"             xs:type=\"string\"  \t required=\"false\"    readonly=\"true\"                                                                                          other:internalname=\"message/reactions/users\"          other:filterable=\"true\"                other:filtername=\"user\"                                               desc=\"The encoded user id of the user who reacted to the message.\"  />");
      // Team maps to message/team and is filterable under team.
      script.append("        <attr name=\"Team\"              xs:type=\"string\"      required=\"false\"    readonly=\"true\"                                                                                          other:internalname=\"message/team\"                     other:filterable=\"true\"                other:filtername=\"team\"                                               desc=\"The name of the reaction\"                                     />");
      script.append("        <!-- Pseudo Columns -->");
      script.append("    </rsb:info>");
      // Reactions reads rows from /json/items and also sets a sub-repeat path at
      // /json/items/message/reactions below each item, so reaction fields are addressed under that
      // nested list.
      script.append("        <rsb:set attr=\"RepeatElementXPath\" value=\"/json/items\" />");
      script.append("    <rsb:set attr=\"SubRepeatElementXPath\" value=\"/json/items/message/reactions\" />");
      script.append("    <rsb:set attr=\"LimitOffsetPaging\" value=\"/json/paging/\" />");
      // Reactions pages through /json/paging/ with a limit of 100.
      script.append("    <rsb:set attr=\"PageLimit\" value=\"100\" />");
      script.append("    <rsb:script method=\"GET\">");
      script.append("        <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("            <rsb:push item=\"out\"/>");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"POST\">");
      script.append("        <rsb:call op=\"slackadoInsert\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"MERGE\">");
      script.append("      <rsb:throw code=500 desc=\"Updates are not supported for this table.\"/>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"DELETE\">");
      script.append("        <rsb:call op=\"slackadoDelete\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("    </rsb:script>");
      // Stored as REACTIONS.RSD.
      catalog.put("REACTIONS.RSD", script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // Reminders table: Id is the key. GET, POST and DELETE call operations, and MERGE throws.
      script.append("    <rsb:info title=\"Reminders\" description=\"Create, delete, and query all reminders by or for a given user.\">");
      // Id is read-only and filterable under the filter name reminder.
      script.append("         <attr name=\"Id\"                     xs:type=\"string\"      readonly=\"true\"     required=\"false\"    key=\"true\"                other:filterable=\"true\"     other:filtername=\"reminder\"             desc=\"The Id of the reminder.\"                               />");
      script.append("        <attr name=\"Creator\"                xs:type=\"string\"      readonly=\"true\"     required=\"false\"    reference=\"Users.Id\"                                                                          desc=\"The Id of the user who created the reminder.\"          />");
      // UserId, Text and Time are the three writable, insertable columns; only UserId has an
      // internalname (user).
      script.append("        <attr name=\"UserId\"                 xs:type=\"string\"      readonly=\"false\"    required=\"false\"    reference=\"Users.Id\"      other:allowinsert=\"true\"    other:internalname=\"user\"               desc=\"The Id of the user the reminder is set for.\"           />");
      script.append("        <attr name=\"Text\"                   xs:type=\"string\"      readonly=\"false\"    required=\"false\"                                                          other:allowinsert=\"true\"                desc=\"The content of the reminder.\"                          />");
      script.append("        <attr name=\"Recurring\"              xs:type=\"boolean\"     readonly=\"true\"     required=\"false\"                                                                                                  desc=\"Indicates if this reminder is to be repeated.\"     />");
      script.append("        <attr name=\"Time\"                   xs:type=\"datetime\"    readonly=\"false\"    required=\"false\"                                                          other:allowinsert=\"true\"                desc=\"The datetime of the reminder.\"                         />");
      // CompleteTimestamp maps to complete_ts and is typed datetime.
      script.append("        <attr name=\"CompleteTimestamp\"      xs:type=\"datetime\"    readonly=\"true\"     required=\"false\"                                                          other:internalname=\"complete_ts\"        desc=\"The datetime when the reminder was completed.\"         />");
      script.append("    </rsb:info>");
      script.append("        <rsb:set attr=\"RepeatElementXPath\" value=\"/json/reminders\" />");
      script.append("        <rsb:script method=\"GET\">");
      script.append("        <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("            <rsb:push item=\"out\"/>");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"POST\">");
      script.append("        <rsb:call op=\"slackadoInsert\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"MERGE\">");
      // Updates on Reminders raise a code 500 error.
      script.append("        <rsb:throw code=500 desc=\"Updates are not supported for this table.\"/>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"DELETE\">");
      script.append("        <rsb:call op=\"slackadoDelete\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("    </rsb:script>");
      // Stored as REMINDERS.RSD.
      catalog.put("REMINDERS.RSD", script.toString());
      script.setLength(0);
      // Sys_Connect is built from a single literal. Its info block declares no columns, and it
      // calls slackadoTestConnection directly, with no method blocks, output binding or push.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">  <rsb:info title=\"Sys_Connect\" description=\"This is a system table that you can use to test a connection.\">  </rsb:info>    <rsb:call op=\"slackadoTestConnection\"/>  </rsb:script>");
      catalog.put("SYS_CONNECT.RSD",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // Sys_Indexes declares nine result columns. Only IsUnique and IsPrimary declare an xs:type
      // (boolean); the others declare none.
      script.append("  <rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\">");
      script.append("    <attr name=\"IndexName\"                    desc=\"The name of the index.\" />");
      script.append("    <attr name=\"ColumnName\"                   desc=\"The name of the column.\" />");
      script.append("    <attr name=\"CatalogName\"                  desc=\"The name of the catalog.\" />");
      script.append("    <attr name=\"SchemaName\"                   desc=\"The name of the schema.\" />");
      script.append("    <attr name=\"TableName\"                    desc=\"The name of the table.\" />");
      script.append("    <attr name=\"IsUnique\"   xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\"/>");
      script.append("    <attr name=\"IsPrimary\"  xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\"  />");
      script.append("    <attr name=\"Type\"                         desc=\"The type of the column.\" />");
      script.append("    <attr name=\"SortOrder\"                    desc=\"The order used in the collation of the index.\" />");
      // TableName is declared both as a result attr and as an input.
      script.append("        <input name=\"TableName\" desc=\"The name of the table to list indexes for.\" />");
      script.append("  </rsb:info>");
      // Instead of calling a slackado operation, this script pushes the coreListIndexes op
      // directly.
      script.append("  <rsb:push op=\"coreListIndexes\" />");
      script.append("</rsb:script>");
      // Stored as SYS_INDEXES.RSD.
      catalog.put("SYS_INDEXES.RSD",script.toString());
      script.setLength(0);
      // Team is held in one literal. It declares seven read-only columns and no key, reads from
      // /json/team, and has only a GET block.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">    <rsb:info title=\"Team\" description=\"Gets information about the current team.\">         <attr name=\"Domain\"             xs:type=\"string\"    readonly=\"true\"              other:internalname=\"domain\"            desc=\"The domain of the Team.\"   />         <attr name=\"EmailDomain\"        xs:type=\"string\"    readonly=\"true\"              other:internalname=\"email_domain\"      desc=\"The email of the domain of the Team.\"  />         <attr name=\"Id\"                 xs:type=\"string\"    readonly=\"true\"              other:internalname=\"id\"                desc=\"The Id of the Team.\"  />         <attr name=\"Name\"               xs:type=\"string\"    readonly=\"true\"              other:internalname=\"name\"              desc=\"The name of the Team.\" />         <attr name=\"EnterpriseId\"       xs:type=\"string\"    readonly=\"true\"              other:internalname=\"enterprise_id\"     desc=\"The Enterprise Id of the Team.\" />         <attr name=\"EnterpriseName\"     xs:type=\"string\"    readonly=\"true\"              other:internalname=\"enterprise_name\"   desc=\"The Enterprise Name of the Team.\"  />         <attr name=\"Icon\"               xs:type=\"string\"    readonly=\"true\"              other:aggregate=\"/icon\"                desc=\"The Icon of the Team.\"  />         <!-- Pseudo Columns -->    </rsb:info>    <rsb:set attr=\"RepeatElementXPath\" value=\"/json/team\" />        <rsb:script method=\"GET\">            <rsb:call op=\"slackadoSelect\" output=\"out\">                <rsb:push item=\"out\"/>            </rsb:call>        </rsb:script></rsb:script>");
      catalog.put("TEAM.RSD",script.toString());
      script.setLength(0);
      // The first append opens the script and the UserGroups info block and declares the Id key.
      // Id is filterable and maps to usergroup.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">    <rsb:info title=\"UserGroups\" description=\"Create, update, and query all User Groups for a Slack team.\">          <attr name=\"Id\"                         xs:type=\"string\"      readonly=\"true\"       key=\"true\"                           other:filterable=\"true\"    other:internalname=\"usergroup\"                desc=\"The Id of the User Group.\"                                                                                                               />");
      script.append("        <attr name=\"Name\"                       xs:type=\"string\"      readonly=\"false\"      other:allowinsert=\"true\"                                                                                      desc=\"Indicates the friendly name of the group.\"                                                                                               />");
      script.append("        <attr name=\"Description\"                xs:type=\"string\"      readonly=\"false\"      other:allowinsert=\"true\"                                                                                      desc=\"Explains the purpose of the group.\"                                                                                                      />");
      script.append("        <attr name=\"TeamId\"                     xs:type=\"string\"      readonly=\"true\"                                                                       other:internalname=\"team_id\"                  desc=\"Identifier of the team this user group belongs to.\"                                                                                      />");
      // UserIds is writable but not insertable. It maps to /users with a leading slash and filters
      // under users.
      script.append("        <attr name=\"UserIds\"                    xs:type=\"string\"      readonly=\"false\"      other:internalname=\"/users\"                                     other:filtername=\"users\"                      desc=\"Contains a list of user id values that belong to the User Group.\"                                                                       />");
      script.append("        <attr name=\"UserCount\"                  xs:type=\"string\"      readonly=\"true\"                                                                       other:internalname=\"user_count\"               desc=\"Indicates the total number of users in a group.\"                                                                                         />");
      script.append("        <attr name=\"Handle\"                     xs:type=\"string\"      readonly=\"false\"      other:allowinsert=\"true\"                                                                                      desc=\"Indicates the value used to notify group members via a mention without a leading @ sign.\"                                                />");
      // PreferredChannelIds and PreferredGroupsIds map to paths under /prefs. Only the channels
      // one is writable and insertable.
      script.append("        <attr name=\"PreferredChannelIds\"        xs:type=\"string\"      readonly=\"false\"      other:internalname=\"/prefs/channels\"  other:allowinsert=\"true\"  other:filtername=\"channels\"                   desc=\"Channels that members of this group will be invited to upon joining.\"                                                                    />");
      script.append("        <attr name=\"PreferredGroupsIds\"         xs:type=\"string\"      readonly=\"true\"       other:internalname=\"/prefs/groups\"                                                                            desc=\"Groups (private channels) that members of this group will be invited to upon joining.\"                                                   />");
      script.append("        <attr name=\"IsExternal\"                 xs:type=\"boolean\"     readonly=\"true\"                                                                       other:internalname=\"is_external\"              desc=\"Represents this conversation as being externally shared.\"                                                                                />");
      // The three date columns map to date_create, date_update and date_delete. The matching
      // CreatedBy, UpdatedBy and DeletedBy columns refer to the Users key.
      script.append("        <attr name=\"DateCreated\"                xs:type=\"datetime\"    readonly=\"true\"                                                                       other:internalname=\"date_create\"              desc=\"Datetime of the creation of the user group.\"                                                                                             />");
      script.append("        <attr name=\"DateUpdated\"                xs:type=\"datetime\"    readonly=\"true\"                                                                       other:internalname=\"date_update\"              desc=\"Datetime of the last update made for the user group\"                                                                                    />");
      script.append("        <attr name=\"DateDeleted\"                xs:type=\"datetime\"    readonly=\"true\"                                                                       other:internalname=\"date_delete\"              desc=\"Datetime that the user group became disabled.\"                                                                                           />");
      script.append("        <attr name=\"CreatedBy\"                  xs:type=\"string\"      readonly=\"true\"       reference=\"Users.Id\"                                            other:internalname=\"created_by\"               desc=\"Id of the user who created the user group.\"                                                                                              />");
      script.append("        <attr name=\"UpdatedBy\"                  xs:type=\"string\"      readonly=\"true\"       reference=\"Users.Id\"                                            other:internalname=\"updated_by\"               desc=\"Id of the user who last modified the user group.\"                                                                                        />");
      script.append("        <attr name=\"DeletedBy\"                  xs:type=\"string\"      readonly=\"true\"       reference=\"Users.Id\"                                            other:internalname=\"deleted_by\"               desc=\"Id of the user who disabled/archived the user group.\"                                                                                    />");
      script.append("        <attr name=\"AutoType\"                   xs:type=\"string\"      readonly=\"true\"                                                                       other:internalname=\"auto_type\"                desc=\"This parameter's value can be admins for a Workspace Admins group, owners for a Workspace Owners group or null for a custom group.\"      />");
      script.append("                                  <!-- Pseudo Columns -->");
      // IncludeDisabled is the one input. It is a filterable boolean sent as include_disabled.
      script.append("                                 <input name=\"IncludeDisabled\"           xs:type=\"boolean\"                                                                 other:filterable=\"true\"   other:internalname=\"include_disabled\"         desc=\"A boolean set to include or exclude disabled User Groups in the retrieved data.\"/>");
      script.append("            </rsb:info>");
      script.append("        <rsb:set attr=\"RepeatElementXPath\" value=\"/json/usergroups\" />");
      script.append("        <rsb:script method=\"GET\">");
      script.append("        <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("            <rsb:push item=\"out\"/>");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"POST\">");
      script.append("        <rsb:call op=\"slackadoInsert\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"MERGE\">");
      script.append("        <rsb:call op=\"slackadoUpdate\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"DELETE\">");
      // Deletes on UserGroups raise a code 500 error; GET, POST and MERGE call operations.
      script.append("      <rsb:throw code=500 desc=\"Deletes are not supported for this table.\"/>");
      script.append("    </rsb:script>");
      script.append("</rsb:script>");
      // Stored as USERGROUPS.RSD.
      catalog.put("USERGROUPS.RSD", script.toString());
      script.setLength(0);
      // The first append opens the script and the Users info block together. Only MERGE calls an
      // operation besides GET; POST and DELETE throw.
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">    <rsb:info title=\"Users\" description=\"Update and query all users for a Slack team.\">");
      // Id is the filterable key and filters under the filter name user.
      script.append("         <attr name=\"Id\"                     xs:type=\"string\"      readonly=\"true\"     key=\"true\"                                     other:filtername=\"user\"             other:filterable=\"true\"                                         desc=\"The Id of the User.\"                                                              />");
      // FirstName, LastName, ProfileDisplayName and ProfileEmail are the four writable columns.
      // Each maps to a field under profile/, has its own filter name, and is marked
      // aggregateUpdate profile, matching the JsonUpdateElement setting below.
      script.append("        <attr name=\"FirstName\"              xs:type=\"string\"      readonly=\"false\"    other:internalname=\"profile/first_name\"        other:filtername=\"first_name\"                                   other:aggregateUpdate=\"profile\"     desc=\"Fist name of the user.\"                                                           />");
      script.append("        <attr name=\"LastName\"               xs:type=\"string\"      readonly=\"false\"    other:internalname=\"profile/last_name\"         other:filtername=\"last_name\"                                    other:aggregateUpdate=\"profile\"     desc=\"Last name of the user.\"                                                           />");
      script.append("        <attr name=\"FullName\"               xs:type=\"string\"      readonly=\"true\"     other:internalname=\"real_name\"                                                                                                                     desc=\"Full name of the user.\"                                                           />");
      script.append("        <attr name=\"ProfileDisplayName\"     xs:type=\"string\"      readonly=\"false\"    other:internalname=\"profile/display_name\"      other:filtername=\"display_name\"                                 other:aggregateUpdate=\"profile\"     desc=\"Display name of the user.\"                                                        />");
      script.append("        <attr name=\"ProfileEmail\"           xs:type=\"string\"      readonly=\"false\"    other:internalname=\"profile/email\"             other:filtername=\"email\"                                        other:aggregateUpdate=\"profile\"     desc=\"Email of the user.\"                                                               />");
      script.append("        <attr name=\"ProfileImage\"           xs:type=\"string\"      readonly=\"true\"     other:internalname=\"profile/image_512\"                                                                                                             desc=\"URLs to square, web-viewable image of a user's profile.\"                          />");
      script.append("        <attr name=\"Deleted\"                xs:type=\"boolean\"     readonly=\"true\"                                                                                                                                                        desc=\"Indicates if the user is deactivated.\"                                            />");
      script.append("        <attr name=\"TeamId\"                 xs:type=\"string\"      readonly=\"true\"     other:internalname=\"team_id\"                                                                                                                       desc=\"Id of the Slack team the user belongs to.\"                                        />");
      script.append("        <attr name=\"IsAdmin\"                xs:type=\"boolean\"     readonly=\"true\"     other:internalname=\"is_admin\"                                                                                                                      desc=\"Indicates whether the user administers this team.\"                                />");
      script.append("        <attr name=\"Color\"                  xs:type=\"string\"      readonly=\"true\"                                                                                                                                                        desc=\"A field used in some clients to display a colored username.\"                     />");
      script.append("        <attr name=\"Timezone\"               xs:type=\"string\"      readonly=\"true\"     other:internalname=\"tz\"                                                                                                                            desc=\"String for the geographic region.\"                                                />");
      script.append("        <attr name=\"TimezoneLabel\"          xs:type=\"string\"      readonly=\"true\"     other:internalname=\"tz_label\"                                                                                                                      desc=\"String describing the name of that timezone.\"                                     />");
      // TimezoneOffset is the only integer column of Users.
      script.append("        <attr name=\"TimezoneOffset\"         xs:type=\"integer\"     readonly=\"true\"     other:internalname=\"tz_offset\"                                                                                                                     desc=\"A signed integer indicating the number of seconds to offset UTC time by.\"         />");
      script.append("        <attr name=\"IsOwner\"                xs:type=\"boolean\"     readonly=\"true\"     other:internalname=\"is_owner\"                                                                                                                      desc=\"Indicates whether this user is the owner of this team.\"                           />");
      script.append("        <attr name=\"IsPrimaryOwner\"         xs:type=\"boolean\"     readonly=\"true\"     other:internalname=\"is_primary_owner\"                                                                                                              desc=\"Indicates whether this user is the primary owner of this team.\"                   />");
      script.append("        <attr name=\"IsRestricted\"           xs:type=\"boolean\"     readonly=\"true\"     other:internalname=\"is_restricted\"                                                                                                                 desc=\"Indicates whether this user is restricted from the team .\"                        />");
      script.append("        <attr name=\"IsUltraRestricted\"      xs:type=\"boolean\"     readonly=\"true\"     other:internalname=\"is_ultra_restricted\"                                                                                                           desc=\"Indicates whether this user is forbidden from the team.\"                          />");
      script.append("        <attr name=\"Updated\"                xs:type=\"datetime\"    readonly=\"true\"                                                                                                                                                        desc=\"A datetime that shows when the user was last updated.\"                            />");
      script.append("        <attr name=\"IsAppUser\"              xs:type=\"boolean\"     readonly=\"true\"     other:internalname=\"is_app_user\"                                                                                                                   desc=\"A boolean value indicating if the user uses the Slack App.\"                       />");
      script.append("        <attr name=\"Has2fa\"                 xs:type=\"boolean\"     readonly=\"true\"     other:internalname=\"has_2fa\"                                                                                                                       desc=\"A boolean value indicating if the user uses Two Factor Authentication.\"           />");
      script.append("        <!-- Pseudo Columns -->");
      script.append("    </rsb:info>");
      script.append("        <rsb:set attr=\"RepeatElementXPath\"  value=\"/json/members\" />");
      // JsonUpdateElement names profile, the same element the four writable columns name in
      // aggregateUpdate.
      script.append("    <rsb:set attr=\"JsonUpdateElement\"   value=\"profile\" />");
      script.append("        <rsb:script method=\"GET\">");
      script.append("        <rsb:call op=\"slackadoSelect\" output=\"out\">");
      script.append("            <rsb:push item=\"out\"/>");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"POST\">");
      // Inserts on Users raise a code 500 error.
      script.append("      <rsb:throw code=500 desc=\"Inserts are not supported for this table.\"/>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"MERGE\">");
      script.append("        <rsb:call op=\"slackadoUpdate\" output=\"out\">");
      script.append("            <rsb:push item=\"out\" />");
      script.append("        </rsb:call>");
      script.append("    </rsb:script>");
      script.append("        <rsb:script method=\"DELETE\">");
      script.append("      <rsb:throw code=500 desc=\"Deletes are not supported for this table.\"/>");
      script.append("    </rsb:script>");
      script.append("</rsb:script>");
      // Stored as USERS.RSD; this is the table that the Users.Id references in other scripts name.
      catalog.put("USERS.RSD", script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // CloseChannel procedure: one ChannelId input and a Success output. The procedure name is
      // set as operationName before slackadoExecuteOperation runs.
      script.append("  <rsb:info title=\"CloseChannel\"      description=\"Closes a direct message or multiperson direct message.\">");
      script.append("          <input name=\"ChannelId\"       desc=\"Id of the conversation to close.\"/>");
      script.append("             <output name=\"Success\"        desc=\"The result of the procedure.\"/>");
      script.append("      </rsb:info>");
      // Every procedure that calls slackadoExecuteOperation sets operationName to its own title.
      // The call binds its result with out toout, whereas the tables bind output out.
      script.append("      <rsb:set attr=\"operationName\"     value=\"CloseChannel\" />");
      // CloseChannel and CompleteReminder set constraintType to update,upsert. InviteUser,
      // JoinChannel, LeaveChannel and OpenChannel set insert,update,upsert. DownloadFile and the
      // three OAuth procedures set no constraintType.
      script.append("    <rsb:set attr=\"constraintType\"    value=\"update,upsert\" />");
      script.append("            <rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
      script.append("        <rsb:push item=\"toout\" />");
      script.append("    </rsb:call>");
      script.append("  </rsb:script>");
      // Procedure scripts are stored with the .RSB suffix, so "closechannel.rsb" finds this entry
      // after upper-casing.
      catalog.put("CLOSECHANNEL.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // CompleteReminder takes the reminder Id as its only input and returns Success.
      script.append("\t<rsb:info title=\"CompleteReminder\"  description=\"Marks a reminder as complete.\">");
      script.append("          <input name=\"Id\" \t\t\t        description=\"The Id of the reminder to be marked as complete\"/>");
      script.append("        <output name=\"Success\"  \t    desc=\"The result of the procedure.\"/>");
      script.append("    \t</rsb:info>");
      script.append("      <rsb:set attr=\"operationName\"     value=\"CompleteReminder\" />");
      script.append("    <rsb:set attr=\"constraintType\"    value=\"update,upsert\" />\t\t");
      script.append("    <rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
      script.append("        <rsb:push item=\"toout\" />");
      script.append("    </rsb:call>\t");
      script.append("</rsb:script>");
      // Stored as COMPLETEREMINDER.RSB.
      catalog.put("COMPLETEREMINDER.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // DownloadFile: FileId is the only required input. The inputs and outputs describe three
      // destinations for the file data.
      script.append("  <rsb:info title=\"DownloadFile\"                    description=\"Downloads a file.\">");
      script.append("    <input name=\"FileId\"          required=\"true\"   description=\"The Id of the file to be downloaded\"/>");
      script.append("    <input name=\"FileLocation\"                      description=\"The location where file is to be downloaded\"/>");
      // FileStream is marked streamoutput. Its description ties it to the case where FileLocation
      // is empty, and FileData to the case where both are empty.
      script.append("    <input name=\"FileStream\"                        description=\"An instance of an output stream where file data is written to. Only used if FileLocation is not provided.\" streamoutput=\"true\"  />");
      // Encoding allows NONE or BASE64 and defaults to BASE64.
      script.append("    <input name=\"Encoding\"                          description=\"The FileData input encoding type.\" values=\"NONE,BASE64\" default=\"BASE64\" />");
      script.append("    <output name=\"FileData\"                         description=\"If the FileLocation and FileStream are not provided, this contains the content of the file.\" />");
      script.append("    <output name=\"Success\"                          description=\"The result of the procedure.\"/>");
      script.append("  </rsb:info>");
      script.append("  <rsb:set attr=\"operationName\"   value=\"DownloadFile\" />");
      script.append("  <rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
      script.append("    <rsb:push item=\"toout\" />");
      script.append("  </rsb:call>");
      script.append("</rsb:script>");
      // Stored as DOWNLOADFILE.RSB.
      catalog.put("DOWNLOADFILE.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // GetOAuthAccessToken declares five inputs and four outputs. AuthMode is limited to APP or
      // WEB and defaults to APP.
      script.append("  <rsb:info title=\"GetOAuthAccessToken\"   description=\"Gets an authentication token from Slack.\">");
      script.append("          <input name=\"AuthMode\"            description=\"The type of authentication mode to use. Select App for getting authentication tokens via a desktop app. Select Web for getting authentication tokens via a Web app.\"                      values=\"APP,WEB\"            default=\"APP\"  />");
      // Scope has a long comma-separated default permission list, which a caller's own Scope value
      // can replace.
      script.append("        <input name=\"Scope\"               description=\"The list of permissions to request from the user. Please check the Slack API for a list of available permissions.\"                                                                   default=\"channels:read,groups:read,im:read,mpim:read,channels:write,groups:write,im:write,mpim:write,channels:history,groups:history,im:history,mpim:history,search:read,chat:write:user,chat:write:bot,files:read,files:write:user,pins:read,pins:write,usergroups:read,usergroups:write,reminders:read,reminders:write,users:read,users:read.email,users.profile:write,links:read,links:write,reactions:write,reactions:read,stars:read,stars:write,calls:read,calls:write,dnd:read,dnd:write,team:read\" />");
      script.append("        <input name=\"CallbackURL\"         desc=\"Determines where the response is sent. The value of this parameter must exactly match one of the values registered in the settings for the app (including the HTTP or HTTPS schemes, capitalization, and trailing '/').\"                                  />");
      script.append("        <input name=\"Verifier\"            description=\"The verifier returned from Slack after the user has authorized your app to have access to their data. This value will be returned as a parameter to the callback URL in GetOAuthAuthorizationURL.\"                                         />");
      script.append("        <input name=\"State\"               description=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Slack authorization server and back. Possible uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />");
      script.append("        <output name=\"OAuthAccessToken\"   description=\"The access token used for communication with Slack.\"/>");
      script.append("         <output name=\"TeamId\"             desc=\"The ID of the current Slack team.\"/>");
      script.append("        <output name=\"TeamName\"           description='The name of the current Slack team.'/>");
      script.append("        <output name=\"UserId\"             description='The ID of the current user.'/>");
      script.append("        </rsb:info>");
      // The operation name matches the title, as in every procedure here that calls
      // slackadoExecuteOperation.
      script.append("      <rsb:set attr=\"operationName\"            value=\"GetOAuthAccessToken\" />\t");
      script.append("    <rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
      script.append("        <rsb:push item=\"toout\" />");
      script.append("    </rsb:call>");
      script.append("  </rsb:script>");
      // Stored as GETOAUTHACCESSTOKEN.RSB.
      catalog.put("GETOAUTHACCESSTOKEN.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // GetOAuthAuthorizationURL takes CallbackUrl, Scope and State and returns a single URL
      // output.
      script.append("    <rsb:info title=\"GetOAuthAuthorizationURL\"  description=\"Gets the authorization URL that must be opened separately by the user to grant access to your application. Only needed when developing Web apps. You will request the auth token from this URL.\">");
      script.append("        <input name=\"CallbackUrl\"             desc=\"The URL the user will be redirected to after authorizing your application. This value must match the Redirect URL in the Slack app settings.\"                                                         />");
      script.append("        <input name=\"Scope\"                   desc=\"A comma-separated list of permissions to request from the user. Please check the Slack API for a list of available permissions.\"                                              default=\"channels:read,groups:read,im:read,mpim:read,channels:write,groups:write,im:write,mpim:write,channels:history,groups:history,im:history,mpim:history,search:read,chat:write:user,chat:write:bot,files:read,files:write:user,pins:read,pins:write,usergroups:read,usergroups:write,reminders:read,reminders:write,users:read,users.profile:write,links:read,links:write,reactions:write,reactions:read,stars:read,stars:write,calls:read,calls:write,dnd:read,dnd:write,team:read\" />");
      script.append("        <input name=\"State\"                   desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Slack authorization server and back. Possible uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />");
      script.append("        <output name=\"URL\"                    desc=\"The authorization URL, entered into a Web browser to obtain the verifier token and authorize your app.\"                                                                                               />");
      script.append("        </rsb:info>");
      script.append("        <rsb:set attr=\"operationName\"             value=\"GetOAuthAuthorizationURL\" />");
      script.append("        <rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
      script.append("        <rsb:push item=\"toout\" />");
      script.append("    </rsb:call>");
      script.append("    </rsb:script>");
      // Stored as GETOAUTHAUTHORIZATIONURL.RSB.
      catalog.put("GETOAUTHAUTHORIZATIONURL.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // InviteUser takes a channel Id and a comma-separated Users list and returns Success.
      script.append("  <rsb:info title=\"InviteUser\" description=\"Invites users to a channel.\">");
      script.append("          <input name=\"ChannelId\"             desc=\"The Id of the public or private channel to invite user(s) to.\"       />");
      script.append("        <input name=\"Users\"                 desc=\"A comma separated list of user Ids. Up to 30 users may be listed.\"  />");
      script.append("        <output name=\"Success\"              desc=\"The result of the procedure.\"/>");
      script.append("        </rsb:info>");
      script.append("      <rsb:set attr=\"operationName\"           value=\"InviteUser\" />");
      script.append("    <rsb:set attr=\"constraintType\"          value=\"insert,update,upsert\" />");
      script.append("        <rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
      script.append("        <rsb:push item=\"toout\" />");
      script.append("    </rsb:call>");
      script.append("  </rsb:script>");
      // Stored as INVITEUSER.RSB.
      catalog.put("INVITEUSER.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // JoinChannel takes only ChannelId and returns Success.
      script.append("  <rsb:info title=\"JoinChannel\"       description=\"Joins an existing conversation.\">");
      script.append("          <input name=\"ChannelId\"       desc=\"The Id of the channel to join.\"/>");
      script.append("                <output name=\"Success\"        desc=\"The result of the procedure.\"/>");
      script.append("        </rsb:info>");
      script.append("      <rsb:set attr=\"operationName\"     value=\"JoinChannel\" />");
      script.append("    <rsb:set attr=\"constraintType\"    value=\"insert,update,upsert\" />");
      script.append("        <rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
      script.append("        <rsb:push item=\"toout\" />");
      script.append("    </rsb:call>");
      script.append("  </rsb:script>");
      // Stored as JOINCHANNEL.RSB.
      catalog.put("JOINCHANNEL.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // LeaveChannel takes only ChannelId and returns Success.
      script.append("  <rsb:info title=\"LeaveChannel\"      description=\"Leaves a conversation.\">");
      script.append("          <input name=\"ChannelId\"       description=\"Id of the conversation to leave.\"/>");
      script.append("                         <output name=\"Success\"        desc=\"The result of the procedure.\"/>");
      script.append("      </rsb:info>");
      script.append("      <rsb:set attr=\"operationName\"     value=\"LeaveChannel\" />");
      script.append("    <rsb:set attr=\"constraintType\"    value=\"insert,update,upsert\" />");
      script.append("        <rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
      script.append("        <rsb:push item=\"toout\" />");
      script.append("    </rsb:call>");
      script.append("  </rsb:script>");
      // Stored as LEAVECHANNEL.RSB.
      catalog.put("LEAVECHANNEL.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // OpenChannel accepts either ChannelId or Users; the descriptions say one of the two is
      // supplied instead of the other.
      script.append("  <rsb:info title=\"OpenChannel\"       description=\"Opens or resumes a direct message or multiperson direct message.\">");
      script.append("          <input name=\"ChannelId\"       desc=\"Resume a conversation by supplying an im or mpim's Id. Or, provide the Users field instead.\"/>");
      script.append("                <input name=\"Users\"           desc=\"Comma-separated lists of users. If only one user is included, this creates a 1:1 DM. Supply a channel when not supplying users.\" />");
      script.append("        <output name=\"Success\"        desc=\"The result of the procedure.\"/>");
      script.append("      </rsb:info>");
      script.append("      <rsb:set attr=\"operationName\"     value=\"OpenChannel\" />");
      script.append("    <rsb:set attr=\"constraintType\"    value=\"insert,update,upsert\" />");
      script.append("        <rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
      script.append("        <rsb:push item=\"toout\" />");
      script.append("    </rsb:call>");
      script.append("  </rsb:script>");
      // Stored as OPENCHANNEL.RSB.
      catalog.put("OPENCHANNEL.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // RefreshOAuthAccessToken takes a refresh token and returns a new access token and refresh
      // token, ExpiresIn, and team and user identifiers.
      script.append("  <rsb:info title=\"RefreshOAuthAccessToken\"   description=\"Refresh an authentication token from Slack.\">");
      // OAuthRefreshToken appears both as the input and as an output of the same name.
      script.append("        <input name=\"OAuthRefreshToken\"        description=\"The refresh token returned from Slack after the user has authorized your app to have access to their data..\" />");
      script.append("        <output name=\"OAuthAccessToken\"   description=\"The access token used for communication with Slack.\"/>");
      script.append("        <output name=\"OAuthRefreshToken\"  description=\"The refresh token used for communication with Slack.\"/>");
      script.append("        <output name=\"ExpiresIn\"          description=\"The time in which access token will expire.\"/>");
      script.append("        <output name=\"TeamId\"             desc=\"The ID of the current Slack team.\"/>");
      script.append("        <output name=\"TeamName\"           description='The name of the current Slack team.'/>");
      script.append("        <output name=\"UserId\"             description='The ID of the current user.'/>");
      script.append("    </rsb:info>");
      script.append("    <rsb:set attr=\"operationName\"            value=\"RefreshOAuthAccessToken\" />");
      script.append("    <rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
      script.append("        <rsb:push item=\"toout\" />");
      script.append("    </rsb:call>");
      script.append("</rsb:script>");
      // Stored as REFRESHOAUTHACCESSTOKEN.RSB.
      catalog.put("REFRESHOAUTHACCESSTOKEN.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // SYS_ACTIVATELICENSE is marked ishidden. It requires ProductKey and FileLocation and pushes
      // coreInstallLicense directly.
      script.append("  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">");
      script.append("    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>");
      script.append("    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>");
      script.append("  </rsb:info>");
      script.append("  <rsb:push op=\"coreInstallLicense\"/>");
      script.append("</rsb:script>");
      // Stored as SYS_ACTIVATELICENSE.RSB.
      catalog.put("SYS_ACTIVATELICENSE.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // SYS_CLEARMETADATACACHE is hidden. CacheType lists six choices (All, Tables, Views,
      // TableColumns, Procedures, ProcedureParameters), and the script pushes
      // coreClearMetadataCache.
      script.append("  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">");
      script.append("    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />");
      script.append("    <input name=\"Name\" desc=\"The table or procedure name.\"/>");
      script.append("  </rsb:info>");
      script.append("  <rsb:push op=\"coreClearMetadataCache\"/>");
      script.append("</rsb:script>");
      // Stored as SYS_CLEARMETADATACACHE.RSB.
      catalog.put("SYS_CLEARMETADATACACHE.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // SYS_INSTALLTRIALLICENSE pushes the same coreInstallLicense op as SYS_ACTIVATELICENSE, but
      // its required inputs are Name, Email and FileLocation instead of a product key.
      script.append("  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">");
      script.append("    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>");
      script.append("    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>");
      script.append("    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>");
      script.append("  </rsb:info>");
      script.append("  <rsb:push op=\"coreInstallLicense\"/>");
      script.append("</rsb:script>");
      // Stored as SYS_INSTALLTRIALLICENSE.RSB.
      catalog.put("SYS_INSTALLTRIALLICENSE.RSB",script.toString());
      script.setLength(0);
      script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
      // sys_extensionColumns is marked isinternal. Its single attr NextPageToken is a string with
      // column size 255 and extension api_call, and the script has no method blocks or calls.
      script.append("  <rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">");
      script.append("    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />");
      script.append("  </rsb:info>");
      script.append("</rsb:script>");
      // Stored with the .RSD suffix as the fifteenth table script. Together with the thirteen .RSB
      // scripts, the Slack table ends up with 28 names.
      catalog.put("SYS_EXTENSIONCOLUMNS.RSD",script.toString());
    }
  }

  /**
   * Private, so instances come only from forCatalog or forSlack, which set scripts after
   * construction.
   */
  private SchemaCatalog() {
  }

  /**
   * Looks up a script by file name, ignoring case: "Users.rsd" becomes USERS.RSD and returns that
   * script. Null and empty names return null, as do names absent from this instance's table.
   */
  public String getScript(String name)
  {
    // Upper-cases only non-empty names; null and the empty string pass through unchanged and are
    // rejected by the next check before reaching the Hashtable.
    name = (name != null && name.length() > 0) ? name.toUpperCase() : name;
    String result = null;
    // The null check must come first, because Hashtable.containsKey throws NullPointerException
    // for a null key.
    if (name != null && name.length() > 0 && scripts.containsKey(name))
    {
      result = scripts.get(name);
    }
    return result;
  }

  /**
   * True exactly when getScript finds a script, so it shares the same case-insensitive matching
   * and the same null and empty handling.
   */
  public boolean hasScript(String name)
  {
    return getScript(name) != null;
  }

  /**
   * Returns every key of this instance's table, in the unspecified order of Hashtable.keys(). An
   * instance for an unknown catalog returns an empty array, and the Slack instance returns 28
   * names.
   */
  public String[] getScriptNames()
  {
    Enumeration<String> keys = scripts.keys();
    // The array is sized from size() before the enumeration fills it, one slot per key.
    String[] names = new String[scripts.size()];
    int position = 0;

    while (keys.hasMoreElements())
    {
      names[position++] = keys.nextElement();
    }

    return names;
  }
  
  /**
   * Shortcut that passes the mixed-case name Slack, which forCatalog upper-cases to the stored key
   * SLACK.
   */
  public static SchemaCatalog forSlack() throws DriverException{
  	return forCatalog("Slack");
  }
  
  /**
   * Case-insensitive membership test. The name is upper-cased without a null check, so the
   * argument must be non-null; "slack" and "SLACK" both return true.
   */
  public static boolean hasCatalog(String catalog)
  {
    return catalogs.containsKey(catalog.toUpperCase());
  }

  /**
   * Builds an instance for a catalog name in any letter case. A known name gives an instance that
   * shares the stored table; an unknown name such as "Teams" gives one with an empty table, so
   * every getScript returns null.
   */
  public static SchemaCatalog forCatalog(String catalog) throws DriverException
  {
    // The catalog name is upper-cased so that it matches the SLACK key written by the static
    // initializer.
    catalog = (catalog != null) ? catalog.toUpperCase() : catalog;
    SchemaCatalog files = new SchemaCatalog();
    if (catalogs.containsKey(catalog))
    {
      // Assigns the shared table itself, not a copy, so every instance for SLACK reads the same
      // entries.
      files.scripts = catalogs.get(catalog);
    }

    return files;
  }
}
