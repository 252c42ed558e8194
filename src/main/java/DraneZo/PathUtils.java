package DraneZo;

import java.util.ArrayList;
import java.util.List;

/** Output paths of the sheets, with / as the separator. */
class PathUtils {

   /** path against dir, and a relative dir against the workbook's folder; an absolute path stays. */
   public static String resolve(Workbook workbook, String dir, String path) {
      if (isAbsolute(path)) {
         return path;
      }
      String base = workbook.getFolder();
      if (!Strings.isEmpty(dir)) {
         base = isAbsolute(dir) ? dir : join(base, dir);
      }
      return join(base, path);
   }

   /** Turns \ into /, and drops empty and . parts and each .. with the part before it. */
   public static String normalizePath(String path) {
      String p = path.replace('\\', '/');
      List<String> parts = new ArrayList<String>();
      for (String part : p.split("/")) {
         if (part.isEmpty() || part.equals(".")) {
            continue;
         }
         if (part.equals("..") && !parts.isEmpty() && !parts.get(parts.size() - 1).equals("..")) {
            parts.remove(parts.size() - 1);
         } else if (!part.equals("..") || !p.startsWith("/")) {
            parts.add(part);
         }
      }
      return (p.startsWith("/") ? "/" : "") + String.join("/", parts);
   }

   private static boolean isAbsolute(String path) {
      return path.startsWith("/") || path.startsWith("\\") || path.matches("[A-Za-z]:.*");
   }

   private static String join(String base, String path) {
      return Strings.isEmpty(base) ? path : base + "/" + path;
   }
}
