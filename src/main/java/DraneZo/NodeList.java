package DraneZo;

import java.util.ArrayList;

/** The nodes a Serializer writes, in order. */
class NodeList extends ArrayList<Clause>
{
}
