package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class ServiceDocumentWriterTest
{
	static final String XML = "application/xml;charset=utf-8", SVC = "application/atomsvc+xml;charset=utf-8";

	@Test
	void writesAWellFormedDocument() throws Exception
	{
		for (double version : new double[] { 3.0, 4.0 }) {
			quc ctx = new quc();
			ServiceDocumentWriter w = new ServiceDocumentWriter();
			w.O = version;
			sfd.a("wf");
			tuc[] records = { new tuc().a("odata:link", "http://h/api.rsc/x").a("odata:kind", "EntitySet").a("odata:name", "A&B"),
					new tuc().a("odata:kind", "singleton").a("odata:name", "Me"), new tuc().a("odata:name", "NoKind"),
					new tuc().a("odata:kind", "entityset").a("odata:name", "C") };
			for (tuc r : records) {
				ctx.setItem(r);
				w.a(ctx, r);
			}
			w.end(ctx);
			sfd.a(null);
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(ctx.out.toString()))).getDocumentElement();
			assertEquals("http://h/api.rsc/@wf/", root.getAttribute("xml:base"));
			assertEquals("Default", root.getElementsByTagName("atom:title").item(0).getTextContent());
			NodeList cols = root.getElementsByTagName("collection");
			assertEquals(2, cols.getLength());
			assertEquals("A&B", ((Element) cols.item(0)).getAttribute("href"));
			assertEquals("C", cols.item(1).getTextContent().trim());
			assertEquals(version < 4.0 ? 0 : 1, root.getElementsByTagNameNS("http://docs.oasis-open.org/odata/ns/metadata", "singleton").getLength());
			assertEquals(SVC, ctx.contentType);
		}
		// no current record: the header is written with an empty base
		quc ctx = new quc();
		ServiceDocumentWriter w = new ServiceDocumentWriter();
		w.a(ctx, new tuc().a("odata:kind", "EntitySet").a("odata:name", "A"));
		w.end(ctx);
		assertTrue(ctx.out.toString().contains("<service xml:base=\"\" "), ctx.out.toString());
		assertTrue(ctx.out.toString().contains("\"A\""), ctx.out.toString());
	}

	@Test
	void choosesTheContentType() throws Exception
	{
		String[][] cases = { { null, null, SVC }, { null, "application/xml", XML }, { null, "application/atom+xml", XML },
				{ null, "text/html", SVC }, { "XML", "text/html", XML }, { "application/atom+xml", null, XML }, { "json", "application/xml", SVC } };
		for (String[] c : cases) {
			quc ctx = new quc();
			ctx.setItem(new tuc().a("odata:format", c[0]));
			ctx.putItem("_httpheaders", new tuc().a("Accept", c[1]));
			assertEquals(c[2], new ServiceDocumentWriter().c(ctx), c[0] + " " + c[1]);
		}
	}
}
