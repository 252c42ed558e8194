package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SheetBindingTest {

   private static Sheet sheet() {
      Destination output = new Destination();
      return new Sheet() {
         public Destination getOutput() {
            return output;
         }

         public void writeTo(Workbook workbook) {
         }
      };
   }

   @Test
   void bindsTheSheetAndSetsItsOutputFromTheResolvedPath() throws Exception {
      Workbook book = new Workbook("/books/q1");
      book.addSheet("Sales.total", sheet());
      book.addSheet("/tmp/out/../Sales.csv", sheet());

      SheetBinding relative = new SheetBinding("Sales.total", "./out/../exports");
      assertFalse(relative.isBound());
      relative.bind(book);
      assertTrue(relative.isBound());
      assertEquals("/books/q1/exports", relative.getOutput().getDirectory());
      assertEquals("/books/q1/exports/Sales.total", relative.getOutput().getFile());

      SheetBinding absolute = new SheetBinding("/tmp/out/../Sales.csv", "exports");
      absolute.bind(book);
      assertEquals("/tmp", absolute.getOutput().getDirectory());
      assertEquals("/tmp/Sales.csv", absolute.getOutput().getFile());
   }

   @Test
   void rejectsAReferenceWithoutColumnOrSheet() throws Exception {
      assertThrows(SlackException.class, () -> new SheetBinding("Sales", "out"));
      assertThrows(SlackException.class, () -> new SheetBinding("Other.total", "out").bind(new Workbook("/books")));
   }
}
