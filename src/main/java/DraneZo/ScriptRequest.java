package DraneZo;

/**
 * The request a script answers: its output format and its query, which holds tab-separated
 * name=value parameters.
 */
class ScriptRequest {

    final String outputFormat;
    final String query;

    ScriptRequest(String outputFormat, String query) {
        this.outputFormat = outputFormat;
        this.query = query;
    }

    /** The value of the named parameter, "" when it has no value, or null when it is absent. */
    String getParameter(String name) {
        for (String param : Strings.split(query, "\t")) {
            int eq = param.indexOf('=');
            if ((eq < 0 ? param : param.substring(0, eq)).equals(name))
                return eq < 0 ? "" : param.substring(eq + 1);
        }
        return null;
    }
}
