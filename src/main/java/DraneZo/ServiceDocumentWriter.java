package DraneZo;

/**
 * Builds an Atom service document: the header once, before the first record, then one element per
 * record that has both a kind and a name.
 */
public class ServiceDocumentWriter extends wvc{

	protected String baseUrl = "";

	/**
	 * Writes a collection or singleton element for the given record. On the
	 * first call, the service header is written first.
	 * 
	 * @param context The context of the operation.
	 * @param recordToProcess The xml node for this record.
	 				
	 * @see DraneZo.quc
	 * @see DraneZo.tuc
	 *
	 */
	public void a(quc context, tuc recordToProcess) throws tce {
		//If this is the first record, write the service header.
		if(!R) {
			// initBaseUrl sets R, so the header is written only on the first call.
			initBaseUrl(context);
		}
				
		// A record that lacks either attribute adds no element but still reaches d(context).
		if(recordToProcess != null && !lpe.F(recordToProcess.d("odata:kind")) && !lpe.F(recordToProcess.d("odata:name"))) {
			String kind = recordToProcess.d("odata:kind");
			String name = recordToProcess.d("odata:name");

			// The kind is matched in lower case, so "EntitySet" also matches. A singleton is
			// written only when O is at least 4.0, because only then does the header declare the
			// metadata prefix it uses.
			if(kind.toLowerCase().equals("entityset")) {
				writeCollection(name);
			} else if (kind.toLowerCase().equals("singleton") && O >= 4.0) {
				writeEntry("metadata:singleton", name);
			}
		}
		
		d(context);
	}


	/**
	 * Writes the opening service elements.
	 *
	 * @param serviceTitle The name of the service
	 */
	protected void writeServiceHeader(String serviceTitle) {
		Q.append("<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"yes\"?>\r\n");
		Q.append("<service xml:base=\"");
		if (serviceTitle == null) {
			serviceTitle = "Default";
		}
		Q.append(baseUrl);
		Q.append("\" ");
		Q.append("xmlns:atom=\"http://www.w3.org/2005/Atom\" ");
		Q.append("xmlns:app=\"http://www.w3.org/2007/app\" ");
		if (O >= 4.0) {
			Q.append("xmlns:metadata=\"").append("http://docs.oasis-open.org/odata/ns/metadata").append("\" ");
			Q.append("metadata:context=\"$metadata\" ");
		}
		Q.append("xmlns=\"http://www.w3.org/2007/app\">\r\n");
		
		Q.append(I + "<workspace>\r\n");
		Q.append(J + "<atom:title>" + serviceTitle + "</atom:title>\r\n");
	}
	

	/**
	 * Writes the collection element.
	 *
	 * @param value The name of the collection.
	 */
	protected void writeCollection(String value) {
		writeEntry("collection", value);
	}

	
	// Writes an element with the given tag name, an escaped href and an atom title.
	protected void writeEntry(String tagName, String value) {
		Q.append(J + "<"+tagName+" href=\"");
		Q.append(srb.e(value));
		Q.append("\">\r\n");
		Q.append(K+"<atom:title>");
		Q.append(srb.e(value));
		Q.append("</atom:title>\r\n");
		Q.append(J + "</"+tagName+">\r\n");
	}
		
	
	/**
	 * Initializes the baseUrl variable and writes the service header.
	 *
	 * @param context The context of the operation
	 
	 * @see DraneZo.quc
	 */
	protected void initBaseUrl (quc context) throws tce {
		
		R = true;

		//Generate the baseUrl
		tuc recordToProcess = context.b();
		// rss:link is the fallback. odata:link replaces it when present.
		baseUrl = recordToProcess != null && recordToProcess.d("rss:link") != null ? recordToProcess.d("rss:link") : "";
		if (recordToProcess != null && recordToProcess.d("odata:link") != null) {
			baseUrl = recordToProcess.d("odata:link");
			if (baseUrl == null)
			{
				baseUrl = "";
			}
			int interfaceLoc = baseUrl.indexOf(".rsc");
			if (interfaceLoc > -1)
			{
				baseUrl = baseUrl.substring(0, interfaceLoc + 4) + "/";
 			}
			String workflow = owc.a(sfd.a());
			if(!lpe.F(workflow)) {
				baseUrl = baseUrl + "@" + workflow + "/";
			}
		}
		
		// U is the service title. writeServiceHeader writes "Default" when it is null.
		writeServiceHeader(U);
		
		d(context);
	}

	
	/**
	 * Returns the content type to use for this response.
	 * @param context The context of the operation.
	 * @return The content type.
	 * 
	 * @see DraneZo.quc
	 *
	 */
	@Override
	protected String c(quc context) throws tce {	
		// An explicit odata:format wins over the Accept header. Anything other than xml or
		// atom+xml gives atomsvc+xml.
		String formatStr = context.b().d("odata:format");
		if (srb.a(formatStr)) {
			String accept = context.f("_httpheaders").d("Accept");
			if (!srb.a(accept)) {
				if ((accept.indexOf("application/xml") > -1) ||
						(accept.indexOf("application/atom+xml") > -1)) {
					return "application/xml;charset=utf-8";
				} else {
					return "application/atomsvc+xml;charset=utf-8";
				}
			} else {
				return "application/atomsvc+xml;charset=utf-8";
			}
		} else if (formatStr.equalsIgnoreCase("xml") || formatStr.equalsIgnoreCase("application/atom+xml")) {
			return "application/xml;charset=utf-8";
		} else {
			return "application/atomsvc+xml;charset=utf-8";
		}
	}
	
	
}
