/*
 * Checks that EqualsCondition compares an attribute of the context's item with a value, and that
 * it refuses elements with a wrong name, an unknown attribute, or attr or value missing.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EqualsConditionTest
{
	/** An element named by the first string, with the name and value pairs that follow. */
	static ScriptElement el(String... s)
	{
		// The first string is the element name; the rest are read as name and value pairs, so an
		// even-length array would overrun.
		ScriptElement e = new ScriptElement(s[0]);
		for (int i = 1; i < s.length; i += 2)
			e.attributes.add(new ScriptAttribute(s[i], s[i + 1]));
		return e;
	}

	@Test
	void testsTheItemsAttribute() throws Exception
	{
		quc ctx = new quc();
		ctx.setItem(new tuc().a("color", "Red"));
		// Attribute names are matched whatever their case, and a prefixed element name such as
		// rsb:equals is accepted.
		EqualsCondition eq = new EqualsCondition(el("rsb:equals", "ATTR", "color", "Value", "Red"));
		assertEquals("rsb:equals", eq.getName());
		assertTrue(eq.test(ctx));
		// Red and red differ unless case is ignore, and an attribute the item lacks never matches.
		assertFalse(new EqualsCondition(el("equal", "attr", "color", "value", "red")).test(ctx));
		assertTrue(new EqualsCondition(el("equal", "attr", "color", "value", "red", "case", "ignore")).test(ctx));
		assertFalse(new EqualsCondition(el("equals", "attr", "size", "value", "red", "case", "ignore")).test(ctx));
		ctx.putItem("other", new tuc().a("color", "blue"));
		// The item attribute makes the test read the item stored under that name by putItem
		// instead of the current one.
		assertTrue(new EqualsCondition(el("api:equals", "attr", "color", "value", "blue", "item", "other")).test(ctx));
	}

	@Test
	void refusesBadElements()
	{
		// Each bad element is paired with the message at the same index in msg.
		String[][] bad = { { "eq", "attr", "a", "value", "b" }, { "equals", "attr", "a", "value", "b", "color", "c" },
				{ "equals", "attr", "a" }, { "equals", "value", "b" } };
		String[] msg = { "Element eq is not equals.", "Unknown attribute color.",
				"Attribute 'attr' and 'value' must be specified for equals.", "Attribute 'attr' and 'value' must be specified for equals." };
		for (int i = 0; i < bad.length; i++) {
			String[] b = bad[i];
			assertEquals(msg[i], assertThrows(ScriptException.class, () -> new EqualsCondition(el(b))).getMessage());
		}
	}
}
