/*
 * Turns a parsed statement into Slack Web API request URLs. getRequestUrls calls
 * SlackApi.initialize, then buildSelectUrls or buildModifyUrls. Both first run collectFilters over
 * the WHERE clause to fill params, filters and the type and search state. lookupTemplates then
 * sets the urls field to the method templates for the table and operation, and buildUrls fills
 * their placeholders through bindParams and appends the permitted leftover parameters. The fields
 * are mutable state shared by these calls, and nothing here clears params, so buildUrls must
 * follow lookupTemplates and both must follow collectFilters.
 */
package DraneZo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class SlackUrlBuilder extends UrlBuilder {

   private Statement statement = null;
   private OperationType operation;
   /**
    * Query parameters gathered from WHERE filters, SET values and the type argument. bindParams
    * substitutes them into templates or passes them on as leftovers.
    */
   private List<Param> params = new ArrayList<Param>();
   /**
    * Method templates chosen by lookupTemplates; bindParams reorders this array in place.
    */
   private String[] urls;
   /**
    * Maps each recorded filter's lowercased column name to its value; the required-column checks
    * test membership here.
    */
   private Hashtable<String, String> filters = new Hashtable<String, String>();
   /**
    * OTHER:TYPE values whose filter was given a false value; they are dropped from the types
    * parameter.
    */
   private ArrayList<String> excludedTypes = new ArrayList<String>();
   private Boolean hasSearchTerm = false;
   /**
    * For pins and reactions, the value of the type column. lookupTemplates turns it into the name
    * of the parameter that carries insertArgument.
    */
   private String typeArgument;
   private String insertArgument;
   /**
    * Maps type values to parameter names; it is filled only for the pins and reactions tables.
    */
   private Hashtable<String, String> valueNames;

   public SlackUrlBuilder() {
   }

   public SlackUrlBuilder(Statement statement, OperationType operation) {
      this.statement = statement;
      this.operation = operation;
   }

   public Hashtable<String, String> getValueNames() {
      return valueNames;
   }

   @Override
   public void setContext(TemplateSource context) {
      super.context = context;
   }

   public ArrayList<String> getRequestUrls() throws SlackException {

      // Runs before the build methods read any SlackApi table.
      SlackApi.initialize();

      if (Strings.same(statement.getTable(), "pins") || Strings.same(statement.getTable(), "reactions")) {
         Template template = this.context.getTemplate("type");
         valueNames = new Hashtable<String, String>();
         // The two comma lists are paired by position, so the i-th INFO:VALUE maps to the i-th
         // other:valuename.
         String[] vals = Strings.split(template.get("INFO:VALUE"), ",");
         String[] valNames = Strings.split(template.get("other:valuename"), ",");
         for (int i = 0; i < vals.length; i++) {
            valueNames.put(vals[i], valNames[i]);
         }
      }

      ArrayList<String> urls;
      if (this.operation.equals(OperationType.SELECT))
         urls = buildSelectUrls();
      else
         urls = buildModifyUrls(UrlUtils.toName(this.operation));

      // An empty list means no template survived binding and filtering, and this is reported as an
      // error rather than returned.
      if (urls.size() == 0)
         throw Errors.create("Invalid Statement", "No route to retrieve data was found. Please try another query");

      return urls;
   }

   private ArrayList<String> buildSelectUrls() throws SlackException {

      // Must run first, because it fills params, filters, excludedTypes and hasSearchTerm, which
      // every check below reads.
      collectFilters(statement.getWhere());

      if (hasSearchTerm && Strings.same(statement.getTable(), "files") && filters.containsKey("specificchannel")) {
         throw Errors.create("Invalid Statement", "Only one of '{0}' pseudocolums are allowed in WHERE clause.",
                 new String[] { "SpecificChannel, SearchTerm" });
      }

      ArrayList<String> types = new ArrayList<String>();
      Hashtable<String, Template> requiredColumns = new Hashtable<String, Template>();
      Hashtable<String, Template> altReqColumns = new Hashtable<String, Template>();

      // Every template of the table is scanned, and one template may count as required,
      // alternatively required and a type source at once.
      for (Template component : context.getTemplates()) {
         if (Strings.toBoolean(component.get("required"), false))
            requiredColumns.put(component.name(), component);
         if (Strings.toBoolean(component.get("OTHER:ALTREQUIRED"), false))
            altReqColumns.put(component.name(), component);
         if (!Strings.isEmpty(component.get("OTHER:TYPE")))
            types.add(component.get("OTHER:TYPE"));
      }

      for (String excludedType : this.excludedTypes) {
         // ArrayList.remove drops only one matching entry per excluded type.
         types.remove(excludedType);
      }

      if (types.size() > 0) {
         String typeString = "";

         for (String type : types)
            typeString += type + ",";

         // Trims the trailing comma; for example, ["public_channel","im"] becomes
         // "public_channel,im".
         typeString = typeString.substring(0, typeString.length() - 1);
         this.params.add(new Param("types", typeString));
      }

      if (requiredColumns.size() > 0) {
         String columns = "";
         Enumeration<String> en = requiredColumns.keys();
         while (en.hasMoreElements()) {
            String col = en.nextElement().toString();
            // collectFilters stores keys in lowercase, hence the lowercase lookup. A required
            // column compared with an operator that collectFilters rejects was never recorded, so
            // it counts as missing.
            if (!filters.containsKey(col.toLowerCase())) {
               if (!Strings.isEmpty(columns))
                  columns += ", ";
               columns += col;
            }
         }
         // All missing required columns are reported together in one error.
         if (!Strings.isEmpty(columns))
            throw Errors.create("Invalid Statement",
                    "The colums '{0}' are required in WHERE clause, with the '=' operand.", columns);
      }

      if (altReqColumns.size() > 0) {
         Enumeration<String> en = altReqColumns.keys();
         Boolean hasOneReqColumn = false;
         String reqColumns = "";
         while (en.hasMoreElements()) {
            String col = en.nextElement().toString();
            if (filters.containsKey(col.toLowerCase())) {
               hasOneReqColumn = true;
            }

            // Every alternative name is gathered for the message, whether present or not.
            reqColumns += col + ",";
         }

         if (!hasOneReqColumn) {
            throw Errors.create("Invalid Statement", "At least one of '{0}' is required in WHERE clause.",
                    reqColumns.substring(0, reqColumns.length() - 1));
         }
      }

      // lookupTemplates may add the type parameter, so it runs before buildUrls binds params.
      this.urls = lookupTemplates(statement.getTable());
      ArrayList<String> urls = buildUrls();
      String infoMethod = "";

      // If any built URL is an .info method or usergroups.users.list, only the last such URL is
      // kept and all the others are dropped.
      for (String url : urls)
         if (url.contains(".info?") || url.contains("usergroups.users.list?"))
            infoMethod = url;

      if (!Strings.isEmpty(infoMethod)) {
         urls.clear();
         urls.add(infoMethod);
      }

      return urls;
   }

   private ArrayList<String> buildModifyUrls(String op) throws SlackException {

      // WHERE filters are added to params before the SET items, so they come first in the list
      // that bindParams walks.
      collectFilters(statement.getWhere());

      QueryBuilder jsonArg = new QueryBuilder();
      String param = "";

      for (Field item : statement.getItems()) {
         try {
            String name = item.getName();
            Template component = UrlUtils.findTemplate(name, context);
            String value = "";

            String filterName = component.get("OTHER:FILTERNAME");
            String internalName = component.get("OTHER:INTERNALNAME");
            String insertFilter = component.get("OTHER:INSERTFILTER");

            value = item.getArg().get("");

            // Parameter name priority is OTHER:INSERTFILTER, then OTHER:FILTERNAME, then
            // OTHER:INTERNALNAME, and otherwise the column name.
            if (!Strings.isEmpty(insertFilter)) {
               name = insertFilter;
            } else if (!Strings.isEmpty(filterName)) {
               name = filterName;
            } else if (!Strings.isEmpty(internalName)) {
               name = internalName;
            }

            // Items are handled only for UPDATE and INSERT; for any other operation name, such as
            // DELETE, they add no parameters.
            if (op.equalsIgnoreCase("UPDATE")) {
               if (component.isNotUpdatable()) {
                  throw Errors.create("Invalid Statement", "'{0}' parameter can not be set on UPDATE.", item.getName());
               }

               // param ends up holding the last aggregated item's OTHER:AGGREGATEUPDATE value.
               if (!Strings.isEmpty(component.get("OTHER:AGGREGATEUPDATE"))) {
                  param = component.get("OTHER:AGGREGATEUPDATE");
                  // Aggregated columns go into one JSON argument under their filter name instead
                  // of into params.
                  jsonArg.add("/json/" + filterName, "\"" + value + "\"");
               } else {
                  this.params.add(new Param(name.toLowerCase(), value));
               }
            } else if (op.equalsIgnoreCase("INSERT")) {

               // Columns without OTHER:ALLOWINSERT set to true reject INSERT.
               if (Strings.toBoolean(component.get("OTHER:ALLOWINSERT"), false) == false) {
                  throw Errors.create("Invalid Statement", "'{0}' parameter can not be set on INSERT.", item.getName());
               }

               // Boolean columns with an altered filter take the inverted value
               if (!Strings.isEmpty(component.get("OTHER:ALTEREDFILTER"))
                       && component.getType() == Types.BOOLEAN) {
                  name = component.get("OTHER:ALTEREDFILTER");
                  value = Strings.toText(!Strings.toBoolean(value, true)).toLowerCase();
               }

               // For pins and reactions, the type column and OTHER:ALTSOURCE columns are held
               // back. lookupTemplates later emits insertArgument under the parameter name that
               // the type value maps to.
               if (Strings.same(statement.getTable(), "pins") || Strings.same(statement.getTable(), "reactions")) {
                  if (Strings.same(component.name(), "type")) {
                     typeArgument = value;
                     continue;
                  }
               }

               if (!Strings.isEmpty(component.get("OTHER:ALTSOURCE"))) {
                  insertArgument = value;
                  continue;
               }

               this.params.add(new Param(name.toLowerCase(), value));
            }
         } catch (Exception e) {
            // Any failure for an item, including the checks above, is rethrown as an
            // invalid-statement error that carries the item name.
            throw Errors.create("Invalid Statement", Strings.messageOf(e), item.getName());
         }

      }

      // The JSON argument is added once, under the name taken from the last aggregated item.
      if (!Strings.isEmpty(param)) {
         this.params.add(new Param(param.toLowerCase(), jsonArg.toString()));
      }

      this.urls = lookupTemplates(statement.getTable());
      ArrayList<String> urls = buildUrls();

      if (op.equalsIgnoreCase("INSERT")) {
         // An INSERT must resolve to exactly one request; when there is none, the candidate
         // templates are handed to UrlUtils.checkTemplates.
         if (urls.size() > 1)

            throw Errors.create("Invalid Statement", "Too many columns being inserted on the same request.");
         else if (urls.size() == 0)
            UrlUtils.checkTemplates(this.urls);
      }

      return urls;
   }

   public ArrayList<String> buildUrls() throws SlackException {
      // Only templates whose placeholders were all filled appear as keys, each mapped to the
      // parameters it did not consume.
      Hashtable<String, ArrayList<Param>> urlsParams = bindParams(this.params, this.urls);

      ArrayList<String> urls = new ArrayList<String>();

      // Keys are visited in case-insensitive order with "_id" first, so the output order does not
      // depend on hash order.
      Vector<String> vc = sortedKeys(urlsParams.keys());
      Enumeration _enu = vc.elements();
      while (_enu.hasMoreElements()) {
         String url = (String) _enu.nextElement();

         ArrayList<Param> param = urlsParams.get(url);

         ArrayList<Param> allowedParams = new ArrayList<Param>();

         // The method name is the text before '?', for example "conversations.history" from
         // "conversations.history?channel=C1".
         String method = Strings.split(url, "?")[0];

         // Skip usergroups.update when it has no parameters or only the users parameter
         if (method.equals("usergroups.update")
                 && (param.size() == 0 || (param.size() == 1 && Strings.same(param.get(0).name, "users"))))
            continue;

         // Leftover parameters are kept only if SlackApi.allowedParams lists them for the method;
         // a method with no entry gets none.
         ArrayList<String> _allowedParams = SlackApi.allowedParams.get(method);

         if (_allowedParams != null) {
            for (Param _param : param) {
               if (_allowedParams.contains(_param.name)) {
                  allowedParams.add(_param);
               }
            }
         }

         String query = UrlUtils.buildQuery(allowedParams);

         // When the template already has a query string, the first character of the built query is
         // replaced by '&' so the new pairs are appended to it.
         if (!Strings.isEmpty(query) && url.contains("?")) {
            query = "&" + query.substring(1);
         }

         urls.add("https://slack.com/api/" + url + query);
      }

      return urls;
   }

   public Hashtable<String, ArrayList<Param>> bindParams(List<Param> params, String[] urls) throws SlackException {

      Hashtable<String, ArrayList<Param>> urlParams = new Hashtable<String, ArrayList<Param>>();

      // sort templates so the ones with the most parameters come first.
      for (int i = 0; i < urls.length; i++) {
         // Each pair is compared by its count of '{', and the later one moves forward when it has
         // more. For example, "a?x={id}" and "b?x={id}&y={ts}" end in the order b, then a. This
         // reorders the caller's array in place.
         for (int j = i + 1; j < urls.length; j++) {

            int x = 0, y = 0;
            for (int k = 0; k < urls[i].length(); k++) {
               if (urls[i].charAt(k) == '{')
                  x++;
            }
            for (int k = 0; k < urls[j].length(); k++) {
               if (urls[j].charAt(k) == '{')
                  y++;
            }
            if (y > x) {
               String temp = urls[i];
               urls[i] = urls[j];
               urls[j] = temp;
            }
         }
      }

      for (int i = 0; i < urls.length; i++) {
         ArrayList<Param> leftOverParams = new ArrayList<Param>();
         String url = urls[i];
         // Each '{' counts as one placeholder to fill.
         int variables = countOccurrences(url, "{");
         int fulfilledVars = 0;

         for (int j = 0; j < params.size(); j++) {
            Param param = params.get(j);
            String name = param.name;
            String nameBrackets = "{" + name.toLowerCase() + "}";

            // Placeholders match case-insensitively. Only the first occurrence is replaced, and
            // the value is spliced in after passing through Strings.encode.
            if (url.toLowerCase().contains(nameBrackets)) {
               fulfilledVars++;
               int pos = url.toLowerCase().indexOf(nameBrackets);
               url = url.substring(0, pos) + Strings.encode(param.value)
                       + url.substring(pos + nameBrackets.length());
            } else
               leftOverParams.add(param);
         }
         // A template with any unfilled placeholder is dropped. For example,
         // "conversations.history?channel={channel}" with params channel and limit keeps the
         // template with its channel filled, mapped to the leftover [limit].
         if (variables == fulfilledVars)
            urlParams.put(url, leftOverParams);
      }

      return urlParams;
   }

   /**
    * Counts non-overlapping occurrences by resuming the search just past each match; for example,
    * "a{b}{c}" with "{" gives 2.
    */
   private static int countOccurrences(String text, String token) {
      int pos = 0;
      int count = 0;
      while (pos != -1) {
         pos = text.indexOf(token, pos);
         if (pos != -1) {
            count++;
            pos += token.length();
         }
      }
      return count;
   }

   private String[] lookupTemplates(String table) throws SlackException {
      if (!Strings.isEmpty(typeArgument))
         this.params.add(new Param(this.valueNames.get(typeArgument.toLowerCase()), insertArgument));

      // Templates are looked up by normalized table name, then by operation name. A null result
      // means the operation is not supported for the table.
      String[] methods = SlackApi.methodTemplates.get(Strings.normalize(table)).get(UrlUtils.toName(this.operation));

      if (methods == null)
         throw Errors.create("500", "{0} is not supported by this table", UrlUtils.toName(this.operation));

      for (String method : methods) {
         // When a search term was given, the first template containing "query" replaces the whole
         // list.
         if (method.contains("query") && this.hasSearchTerm) {
            methods = new String[] { method };
            break;
         }
      }

      return methods;
   }

   public void collectFilters(Clause where) throws SlackException {
      // Only AND nodes are descended, so an OR subtree adds no filters.
      if (where instanceof Logical) {
         Logical logical = (Logical) where;
         if (logical.getOp() == LogicalOp.And) {
            collectFilters(logical.getLeft());
            collectFilters(logical.getRight());
         }

      } else if (where instanceof Filter) {
         Filter filter = (Filter) where;
         Binding bleft = new Binding();
         Binding bright = new Binding();
         Operator op = filter.getOperator();
         // resolveFilter fills bleft with the column template and bright with the value. A false
         // result means the filter is ignored.
         if (!UrlUtils.resolveFilter(filter, bleft, bright, context, op, "OTHER:INTERNALNAME"))
            return;
         Template component = bleft.template;

         // Columns without OTHER:FILTERABLE are ignored, except on DELETE.
         if (Strings.isEmpty(component.get("OTHER:FILTERABLE")) && this.operation != OperationType.DELETE)
            return;

         // Only '=' is accepted, except for created and createdtime, which also take range
         // operators.
         if (!op.equals(Operator.EQUAL) && !Strings.same(component.name(), "created")
                 && !Strings.same(component.name(), "createdtime"))
            return;

         String value = bright.value;

         // For pins and reactions, these values are kept for lookupTemplates instead of becoming
         // params, and they are not recorded in filters.
         if ((Strings.same(statement.getTable(), "pins") || Strings.same(statement.getTable(), "reactions"))
                 && !Strings.isEmpty(component.get("OTHER:ALTSOURCE"))) {
            this.insertArgument = value;
            return;
         }

         if ((Strings.same(statement.getTable(), "pins") || Strings.same(statement.getTable(), "reactions"))) {
            if (Strings.same(component.name(), "Type")) {
               this.typeArgument = value;
               return;
            }
         }

         String name = component.name();
         String filterName = component.get("OTHER:FILTERNAME");
         String internalName = component.get("OTHER:INTERNALNAME");

         // Uses the same name priority as modified items, without OTHER:INSERTFILTER.
         if (!Strings.isEmpty(filterName)) {
            name = filterName;
         } else if (!Strings.isEmpty(internalName)) {
            name = internalName;
         }

         if (!Strings.isEmpty(component.get("OTHER:ALLOWEDVALS")))
            value = this.validateAllowedValues(component.get("OTHER:ALLOWEDVALS"), value);

         Boolean filterAdded = false;

         // A type-flag column never becomes a parameter itself; a false value removes its type
         // from the types list built later.
         if (!Strings.isEmpty(component.get("OTHER:TYPE"))) {
            filterAdded = true;

            if (Strings.toBoolean(value, true) == false)
               this.excludedTypes.add(component.get("OTHER:TYPE"));
         }

         if (component.getType() == Types.TIMESTAMP) {

            // The value is parsed to a long timestamp. created then maps to ts_from and ts_to, and
            // CreatedTime maps to oldest and latest.
            Long timeStamp = Timestamps.parse(value).toLong();

            if (Strings.same(component.name(), "created"))
               this.addTsParams(op, timeStamp);
            else if (Strings.same(component.name(), "CreatedTime"))
               this.addOldestLatestParams(op, timeStamp);

            filterAdded = true;
         }

         // Boolean columns with an altered filter take the inverted value
         if (!Strings.isEmpty(component.get("OTHER:ALTEREDFILTER")) && component.getType() == Types.BOOLEAN) {
            name = component.get("OTHER:ALTEREDFILTER");
            value = Strings.toText(!Strings.toBoolean(value, true)).toLowerCase();
         }

         if (!filterAdded) {
            this.params.add(new Param(name.toLowerCase(), value));

            if (Strings.same(component.name(), "searchterm")) {
               this.hasSearchTerm = true;
            }
         }

         // Recorded even when no parameter was added, so type and timestamp columns still satisfy
         // the required-column checks.
         this.filters.put(component.name().toLowerCase(), value);
      }
   }

   private String validateAllowedValues(String allowedVals, String value) throws SlackException {
      // Each comma-separated part of the value must match an allowed value through Strings.same,
      // or an error names the first bad part. For example, allowed "public,private" rejects
      // "public,im" at "im". The whole value is returned lowercased.
      String[] vals = Strings.split(allowedVals, ",");

      ArrayList<String> values = Strings.toList(Strings.split(value, ","));

      for (String val : values) {
         Boolean valid = false;
         for (String sVal : vals) {
            if (Strings.same(sVal, val)) {
               valid = true;
               break;
            }
         }
         if (!valid) {
            throw Errors.create("Invalid Parameter", "'{0}' is not an allowed value. Allowed values are: " + allowedVals, val);
         }
      }

      return value.toLowerCase();
   }

   private void addTsParams(Operator op, Long value) {
      // EQUAL sets both bounds to the same value. Strict operators shift by one to make inclusive
      // bounds; for example, > 1000 gives ts_from=1001. Any other operator adds nothing.
      if (op.equals(Operator.EQUAL)) {
         String sV = Strings.toText(value);
         this.params.add(new Param("ts_from", sV));
         this.params.add(new Param("ts_to", sV));
      } else if (op.equals(Operator.BIGGER_EQUAL)) {
         String sV = Strings.toText(value);
         this.params.add(new Param("ts_from", sV));
      } else if (op.equals(Operator.SMALLER_EQUAL)) {
         String sV = Strings.toText(value);
         this.params.add(new Param("ts_to", sV));
      } else if (op.equals(Operator.BIGGER)) {
         String sV = Strings.toText(value + 1);
         this.params.add(new Param("ts_from", sV));
      } else if (op.equals(Operator.SMALLER)) {
         String sV = Strings.toText(value - 1);
         this.params.add(new Param("ts_to", sV));
      }
   }

   class CaseInsensitiveComparator implements Comparator {
      @Override
      public int compare(Object o1, Object o2) {
         return ((String) o1).compareToIgnoreCase((String) o2);
      }
   }

   /**
    * Sorts the keys case-insensitively, then moves "_id" to the front if it is present.
    */
   public Vector<String> sortedKeys(Enumeration enu) {

      Vector<String> vc = new Vector<String>();

      while (enu.hasMoreElements()) {
         vc.add((String) enu.nextElement());
      }

      Collections.sort(vc, new CaseInsensitiveComparator());

      if (vc.removeElement("_id"))
         vc.add(0, "_id");

      return vc;
   }

   private void addOldestLatestParams(Operator op, Long value) {
      // EQUAL widens to a window of one unit either side; for example, 1000 gives oldest=999 and
      // latest=1001. Strict operators shift by one, as in addTsParams.
      if (op.equals(Operator.EQUAL)) {
         String oldest = Strings.toText(value - 1);
         String latest = Strings.toText(value + 1);
         this.params.add(new Param("oldest", oldest));
         this.params.add(new Param("latest", latest));
      } else if (op.equals(Operator.BIGGER_EQUAL)) {
         String sV = Strings.toText(value);
         this.params.add(new Param("oldest", sV));
      } else if (op.equals(Operator.SMALLER_EQUAL)) {
         String sV = Strings.toText(value);
         this.params.add(new Param("latest", sV));
      } else if (op.equals(Operator.BIGGER)) {
         String sV = Strings.toText(value + 1);
         this.params.add(new Param("oldest", sV));
      } else if (op.equals(Operator.SMALLER)) {
         String sV = Strings.toText(value - 1);
         this.params.add(new Param("latest", sV));
      }
   }
}
