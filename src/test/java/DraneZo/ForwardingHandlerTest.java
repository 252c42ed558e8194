/*
 * Checks that ForwardingHandler answers default setting values, passes each callback to the
 * listener, and turns an unknown setting's error into an unchecked one.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ForwardingHandlerTest {
	@Test
	void evaluatesSettingsAndForwardsCallbacks() {
		List<String> got = new ArrayList<>();
		// The proxy records each call as its method name followed by its argument list.
		ResponseListener l = (ResponseListener) Proxy.newProxyInstance(ResponseListener.class.getClassLoader(),
				new Class<?>[] {ResponseListener.class}, (p, m, a) -> got.add(m.getName() + Arrays.asList(a)));
		ForwardingHandler h = new ForwardingHandler(l);
		// Enabled defaults to "false" and url to an empty string.
		assertEquals("false", h.getValue("Enabled"));
		assertEquals("", h.getValue("url"));
		h.onStatus(200, "ok");
		h.onSql("select 1");
		assertEquals(List.of("onStatus[200, ok]", "onSql[select 1]"), got);
		// A handler built without a listener takes a callback without throwing.
		new ForwardingHandler().onSql("x");
	}

	@Test
	void unknownSettingEndsUnchecked() {
		EngineRuntimeException e = assertThrows(EngineRuntimeException.class, () -> new ForwardingHandler().getValue("Port"));
		// The EngineException raised for the unknown name is kept as the cause.
		assertInstanceOf(EngineException.class, e.getCause());
	}
}
