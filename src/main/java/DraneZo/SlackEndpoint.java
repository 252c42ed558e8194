/*
 * An endpoint that is always terminal. It renders itself by serializing its block, wrapped as the
 * only entry of a NodeList, and appending the result to the builder. copy goes through the
 * protected copy constructor.
 */
package DraneZo;

public class SlackEndpoint extends BaseEndpoint implements Node {
   
   public SlackEndpoint(Block where, Options options, Select query) {
      super(where, options, query);
   }

   protected SlackEndpoint(SlackEndpoint rhv) throws Exception {
      super(rhv);
   }

   @Override
   protected Endpoint copy() throws Exception {
      return new SlackEndpoint(this);
   }

   @Override
   public StringBuilder appendTo(StringBuilder sb) throws Exception {
      Serializer s = Serializer.create();
      NodeList nodes = new NodeList();
      nodes.add(getBlock());
      return sb.append(s.serialize(nodes));
   }

   @Override
   public boolean isTerminal() {
      return true;
   }
}
