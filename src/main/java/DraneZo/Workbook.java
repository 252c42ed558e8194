package DraneZo;

import java.util.HashMap;
import java.util.Map;

/** Named sheets kept in a folder. */
class Workbook {

   private String folder;
   private Map<String, Sheet> sheets = new HashMap<String, Sheet>();

   public Workbook(String folder) {
      this.folder = folder;
   }

   /** The folder that relative paths are resolved against. */
   public String getFolder() {
      return folder;
   }

   public void addSheet(String name, Sheet sheet) {
      sheets.put(name, sheet);
   }

   public Sheet getSheet(String name) throws SlackException {
      Sheet sheet = sheets.get(name);
      if (sheet == null) {
         throw new SlackException("The workbook has no sheet " + name + ".");
      }
      return sheet;
   }
}
