package DraneZo;

/** Describes errors for the messages of script exceptions. */
class ErrorUtil {

    static String describe(Exception e) {
        return Strings.messageOf(e);
    }
}
