package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class SchemaCatalogTest
{
	@Test
	void findsSlackScriptsInAnyCase() throws Exception
	{
		SchemaCatalog catalog = SchemaCatalog.forSlack();
		String script = catalog.getScript("channels.rsd");
		assertNotNull(script);
		assertTrue(script.contains("<attr name=\"IsPublic\""));
		assertSame(script, SchemaCatalog.forCatalog("sLaCk").getScript("CHANNELS.RSD"));
		assertTrue(Arrays.asList(catalog.getScriptNames()).containsAll(Arrays.asList("CHANNELS.RSD", "USERS.RSD")));
		assertTrue(SchemaCatalog.hasCatalog("slack"));
	}

	@Test
	void answersUnknownCatalogsAndNamesWithNothing() throws Exception
	{
		assertFalse(SchemaCatalog.hasCatalog("Other"));
		SchemaCatalog other = SchemaCatalog.forCatalog("Other");
		assertEquals(0, other.getScriptNames().length);
		assertFalse(other.hasScript("CHANNELS.RSD"));
		assertNull(SchemaCatalog.forSlack().getScript("NOSUCHTABLE.RSD"));
		assertNull(SchemaCatalog.forSlack().getScript(""));
	}
}
