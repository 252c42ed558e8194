// Stand-in (not a real browser): the BROWSER command of the OAuth tests.
package DraneZo;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Stands in for the user's web browser in the OAuth tests (the BROWSER command that the tests set):
 * opens the URL it is given, follows every redirect and prints the page it ends on.
 */
public class Browser
{
	public static void main(String[] args) throws Exception
	{
		HttpResponse<String> page = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.ALWAYS).build()
				.send(HttpRequest.newBuilder(URI.create(args[0])).build(), HttpResponse.BodyHandlers.ofString());
		System.out.println(page.body());
		System.exit(page.statusCode() < 400 ? 0 : 1);
	}
}
