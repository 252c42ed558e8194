package DraneZo;

/** A sheet of a workbook, written to its output. */
interface Sheet {

   Destination getOutput();

   void writeTo(Workbook workbook) throws SlackException;
}
