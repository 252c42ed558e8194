package DraneZo;

/** Parts of a sheet reference written as sheet.column. */
class Refs {

   /** The part before the last dot. */
   public static String sheetOf(String ref) throws SlackException {
      return part(ref, true);
   }

   /** The part after the last dot. */
   public static String columnOf(String ref) throws SlackException {
      return part(ref, false);
   }

   private static String part(String ref, boolean sheet) throws SlackException {
      int dot = ref == null ? -1 : ref.lastIndexOf('.');
      String part = dot < 0 ? "" : (sheet ? ref.substring(0, dot) : ref.substring(dot + 1));
      if (part.isEmpty()) {
         throw new SlackException("Invalid sheet reference: " + ref);
      }
      return part;
   }
}
