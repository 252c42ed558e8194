package DraneZo;

/** A node that writes itself as SQL text. */
interface Node
{
	StringBuilder appendTo(StringBuilder sb) throws Exception;

	/** Whether the node is a leaf, with no nodes below it. */
	boolean isTerminal();
}
