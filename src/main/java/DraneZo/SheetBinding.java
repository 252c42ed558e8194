/*
 * Stands in for a sheet until bind looks up the real sheet in a workbook and sets its output
 * location. getOutput and writeTo then forward to that sheet, so both need bind to have run first.
 * prepareOutput derives the output directory and file from a resolved path.
 */
package DraneZo;

class SheetBinding implements Sheet {

   private String fullName;
   private String columnName;
   private String sheetName;
   private Sheet delegate = null;

   public SheetBinding(String sheetName, String columnName) throws SlackException {
      this.sheetName = sheetName;
      this.columnName = columnName;
      this.fullName = Refs.sheetOf(sheetName) + "." + Refs.columnOf(sheetName);
   }

   public boolean isBound() {
      return delegate != null;
   }

   public void bind(Workbook workbook) throws SlackException {
      delegate = workbook.getSheet(fullName);
      prepareOutput(workbook, delegate, columnName, sheetName);
   }

   @Override
   public Destination getOutput() {
      return delegate.getOutput();
   }

   @Override
   public void writeTo(Workbook workbook) throws SlackException {
      delegate.writeTo(workbook);
   }

   public static void prepareOutput(Workbook workbook, Sheet sheet, String dir, String path) {
      // If resolving or normalizing throws, the dir and path passed in are used unchanged.
      try {
         String normalizedPath = PathUtils.normalizePath(PathUtils.resolve(workbook, dir, path));
         // The directory is the text before the last '/', or empty when there is no '/' or it is
         // the first character. For example, "reports/q1/data.csv" gives "reports/q1", and the
         // file is the whole normalized path.
         int fileStart = normalizedPath.lastIndexOf('/');
         if (fileStart > 0) {
            dir = normalizedPath.substring(0, fileStart);
         } else {
            dir = "";
         }

         path = normalizedPath;
      } catch (Exception unused) {
      }

      sheet.getOutput().setDirectory(dir);
      sheet.getOutput().setFile(path);
   }
}
