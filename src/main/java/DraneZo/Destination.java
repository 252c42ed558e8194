package DraneZo;

/** Where a sheet is written: a directory and the file's full path. */
class Destination {

   private String directory;
   private String file;

   public String getDirectory() {
      return directory;
   }

   public void setDirectory(String directory) {
      this.directory = directory;
   }

   public String getFile() {
      return file;
   }

   public void setFile(String file) {
      this.file = file;
   }
}
