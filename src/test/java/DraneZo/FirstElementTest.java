/*
 * Checks that FirstElement, built from a node under a call element, runs its children in order
 * while it is recorded as the running element. It also checks that a child's failure is logged
 * with the element name and line and then rethrown, and that the element is refused outside a call
 * or enum, or when it has attributes.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class FirstElementTest
{
	/**
	 * Each child adds one line here, so the list shows both the order and which element was
	 * running.
	 */
	final List<String> log = new ArrayList<String>();

	/** A call element; first only needs to sit in one. */
	static class Call implements vsc
	{
		public void a(quc context) { }
		public String getName() { return "rsb:call"; }
	}

	/** A child that logs the innermost running element, then fails when told to. */
	class Child implements fvc
	{
		final String name;
		Child(String name) { this.name = name; }
		public void a(quc context) throws tce
		{
			// The innermost running element is the last one in context.running, so this records
			// the element that is running the child.
			log.add(name + " in " + context.running.lastElement().getName());
			if (name.equals("bad"))
				throw new tce("broken");
		}
		public String getName() { return name; }
	}

	FirstElement first(String a, String b) throws uwc
	{
		// The call node only has to be the parent and carry a vsc in k.
		osc call = new osc("rsb:call", null, 1);
		call.k = new Call();
		osc node = new osc("rsb:first", call, 3);
		// Giving node as parent makes x and y its children, in that order.
		new osc("x", node, 4).k = new Child(a);
		new osc("y", node, 5).k = new Child(b);
		return new FirstElement(node);
	}

	@Test
	void runsItsChildrenInOrder() throws Exception
	{
		quc ctx = new quc();
		first("one", "two").a(ctx);
		assertEquals(List.of("one in rsb:first", "two in rsb:first"), log);
		// running is empty again afterwards, so FirstElement removed itself.
		assertTrue(ctx.running.isEmpty());
	}

	@Test
	void reportsAFailingChild() throws Exception
	{
		quc ctx = new quc();
		FirstElement f = first("bad", "two");
		assertEquals("broken", assertThrows(tce.class, () -> f.a(ctx)).getMessage());
		assertEquals(List.of("bad in rsb:first"), log);
		// The error is logged as the element name, then the line in brackets, then the child's
		// message.
		assertEquals(List.of("rsb:first (line 3): broken"), ctx.errors);
		assertTrue(ctx.running.isEmpty());
	}

	@Test
	void refusedOutsideACallOrWithAttributes()
	{
		osc top = new osc("rsb:script", null, 1);
		// Both a node with no parent and one whose parent is a plain script element are refused.
		assertThrows(uwc.class, () -> new FirstElement(top));
		assertEquals("rsb:first can only be within rsb:call or rsb:enum.",
				assertThrows(uwc.class, () -> new FirstElement(new osc("rsb:first", top, 2))).getMessage());
		osc call = new osc("call", null, 1);
		call.k = new Call();
		osc node = new osc("first", call, 2);
		// Names without the rsb: prefix are accepted here, so only the attribute triggers the
		// refusal.
		node.b.add(new ScriptAttribute("a", "b"));
		assertEquals("first should not have any attributes.", assertThrows(uwc.class, () -> new FirstElement(node)).getMessage());
	}
}
