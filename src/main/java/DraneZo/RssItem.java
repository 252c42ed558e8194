/*
 * Represents an RSS "item" element whose title, description and link are stored as fields, with
 * optional footer text written after the element. getText renders through render only when the
 * changed flag is set and otherwise returns the cached text. setFooter sets that flag.
 */
package DraneZo;

public class RssItem extends Element {
   private String cachedText = "";
   private String footer = "";
   private boolean ready = true;

   public RssItem() {
      this("", "", "");
   }

   public RssItem(String title, String description, String link) {
      super("item", "");
      // Marks the item as changed so the first getText renders instead of returning the empty
      // cache.
      changed = true;
      setTitle(title);
      setDescription(description);
      setLink(link);
   }

   public String getText() throws FeedException {
      if (changed) {
         StringBuffer buffer = new StringBuffer();
         render(buffer);
         cachedText = buffer.toString();
      }
      return cachedText;
   }

   public void setDescription(String s) throws FeedException {
      setField("description", s);
   }

   public void setLink(String s) throws FeedException {
      setField("link", s);
   }

   public void setTitle(String s) throws FeedException {
      setField("title", s);
   }

   public void setFooter(String s) {
      footer = s;
      changed = true;
   }

   @Override
   public Object clone() {
      RssItem copy = new RssItem();
      // Children that implement Cloneable are cloned; all other children are shared with the copy.
      for (int i = 0; i < size(); ++i)
         if (elementAt(i) instanceof Cloneable) {
            copy.add(((Element) elementAt(i)).clone());
         } else
            copy.add(elementAt(i));
      copy.setFooter(footer);
      return copy;
   }

   @Override
   public void writeTo(StringBuffer stringbuffer) {
      super.writeTo(stringbuffer);
      // An empty footer writes nothing; a non-empty one is followed by CRLF.
      if (footer.length() > 0) {
         stringbuffer.append(footer + "\r\n");
      }
   }
}
