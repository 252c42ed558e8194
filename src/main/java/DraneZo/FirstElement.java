/*
 * Validates and runs an element whose name comes from NAME's aliases. The element must have a
 * parent node whose element is a vsc or stc, and it must carry no attributes. Running it registers
 * its position and itself with the context, then runs each child element in order. A failure is
 * reported to the context before it is rethrown.
 */
package DraneZo;

import java.util.Enumeration;

public class FirstElement implements fvc
{
	static final hvc NAME =
			new hvc("first", "rsb:first", "api:first", "arc:first");

	private osc node;
	private String elementName = null;

	public FirstElement(osc node) throws uwc
	{
		this.node = node;
		elementName = NAME.a(node);
		gvc.a(this.node.f());

		//This element must be inside of a call or enum element
		if (this.node.f().k instanceof vsc ||
				(this.node.f().k instanceof stc))
		{
			//This is expected
		}
		else
		{
			throw new uwc(getName(),
					getName() + " can only be within " +
							hvc.a(getName(), "call") + " or " +
							hvc.a(getName(), "enum") +
							".",
					this.node);
		}

		//There should be no attributes set for this element
		if (node.b == null || node.b.size() == 0)
		{
			//This is expected
		}
		else
		{

			throw new uwc(getName(),
					getName() + " should not have any attributes.",
					this.node);
		}
	}

	public void a(quc context) throws tce
	{
		context.b(node.j);
		context.a(this);

		try
		{
			Enumeration childChunks = node.h().elements();
			while (childChunks.hasMoreElements())
			{
				fvc childElement =
						(fvc) ((osc) childChunks.nextElement()).k;
				// Child nodes with no attached element are skipped.
				if (childElement != null)
				{
					childElement.a(context);
				}
			}
		}
		catch (tce e)
		{
			context.a(this, e);
			throw e;
		}
		finally
		{
			// Runs on both success and failure, so each context.a(this) is paired with a
			// context.b(this).
			context.b(this);
		}
	}

	public String getName()
	{
		return elementName;
	}
}
