package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class SendManagerTest
{
	private final hs connection = new hs();
	private final SendManager manager = new SendManager(connection);

	@Test
	void probeTimeoutArmsTimerSendsProbeAndDoubles()
	{
		manager.onPacketSent(0, new rs(0, true), 1000);
		long pto = connection.t().a(0);
		assertEquals(1000 + pto, manager.lossTimer);

		manager.onLossDetectionTimeout();
		assertArrayEquals(new int[] { 0, 1 }, (int[]) connection.s().probes.get(0));
		assertEquals(1000 + 2 * pto, manager.lossTimer);

		connection.handshakeConfirmed = true;
		manager.onPacketSent(2, new rs(0, true), 500);
		assertEquals(500 + 2 * (pto + connection.v().l), manager.lossTimer);
	}

	@Test
	void lossTimeHandsLostPacketsToConnection()
	{
		long now = System.currentTimeMillis();
		rs early = new rs(0, true);
		manager.onPacketSent(1, early, now - 5000);
		manager.onPacketSent(1, new rs(1, true), now);
		manager.onPacket(new or(2, 1, 1));
		assertTrue(manager.lossTimer > 0 && manager.lossTimer < now);

		manager.onLossDetectionTimeout();
		assertEquals(List.of(early), connection.s().resend);
	}

	@Test
	void discardsHandshakeSpaceButNotApplicationSpace()
	{
		rs packet = new rs(0, true);
		manager.onPacketSent(1, packet, 1000);
		assertEquals(List.of(packet), manager.discardSpace(1));
		assertFalse(manager.hasAckElicitingInFlight());
		assertThrows(uaa.class, () -> manager.discardSpace(2));
	}
}
