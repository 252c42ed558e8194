/*
 * Checks that ClientListenerBridge reads default property values, passes each event to the
 * listener's matching method, and wraps an unknown property's error in an unchecked one.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ClientListenerBridgeTest {
	@Test
	void readsDefaultsAndForwardsEvents() {
		List<String> got = new ArrayList<>();
		// The proxy records each call as its method name followed by its argument list, so the
		// order and mapping of forwarded events can be compared as strings.
		eyd l = (eyd) Proxy.newProxyInstance(eyd.class.getClassLoader(), new Class<?>[] {eyd.class},
				(p, m, a) -> got.add(m.getName() + Arrays.asList(a)));
		ClientListenerBridge b = new ClientListenerBridge(l);
		assertEquals("60", b.getString("i"));
		assertEquals("false", b.getString("E"));
		b.g(1);
		b.n("x");
		b.h(2);
		b.a(3, "bad");
		// Both g and n arrive as the listener's a, and h arrives as b.
		assertEquals(List.of("a[1]", "a[x]", "b[2]", "a[3, bad]"), got);
		// A bridge built without a listener takes an event without throwing.
		new ClientListenerBridge().g(1);
	}

	@Test
	void unknownPropertyIsWrapped() {
		xbe e = assertThrows(xbe.class, () -> new ClientListenerBridge().getString("Nope"));
		// The uaa raised for the unknown name is kept as the cause.
		assertInstanceOf(uaa.class, e.getCause());
	}
}
