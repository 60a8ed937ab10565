/*
 * Tests a Socket wrapper over loopback TCP: one instance binds, another connects, and strings pass
 * back and forth; it also checks that failing calls return -1 or null, and that a curve-secured
 * server ignores a peer holding the wrong server key.
 */
package com.zaltanor.bridj.szmq;

import static org.bridj.Pointer.pointerToCString;
import static org.junit.Assert.*;

import org.bridj.Pointer;
import org.junit.Test;

public class SocketTest {
	Socket server = new Socket(0), client = new Socket(1);

	void assertExchanges(Pointer<Byte> orsUrl) {
		server.bindEndpoint(orsUrl);
		client.connectEndpoint(orsUrl);
		// Two rounds check that the pair can keep alternating after a full request and reply.
		for (int i = 0; i < 2; i++) {
			client.sendMessage(pointerToCString("request"));
			assertEquals("request", server.receive(10000).getCString());
			server.sendMessage(pointerToCString("reply"));
			assertEquals("reply", client.receive(10000).getCString());
		}
	}

	@Test
	public void exchangesRequestsAndReplies() {
		assertExchanges(pointerToCString("tcp://127.0.0.1:5601"));
	}

	@Test
	public void failuresGiveMinusOneOrNull() {
		assertEquals(-1, server.bindEndpoint(pointerToCString("no endpoint")));
		assertEquals("Invalid argument", server.getLastErrorDescription().getCString());
		assertEquals(-1, server.setSocketOption(9999, pointerToCString("x"), 1));
		assertNull(server.getPublickey(pointerToCString("not a key")));
	}

	@Test
	public void curveNeedsTheServerKey() {
		Socket stranger = new Socket(1);
		Pointer<Byte> privateServerKey = server.getPrivatekey(), orsUrl = pointerToCString("tcp://127.0.0.1:5602");
		server.curveServer(privateServerKey);
		client.curveClient(client.getPrivatekey(), server.getPublickey(privateServerKey));
		assertExchanges(orsUrl);
		// The stranger is handed the server's private key instead of its public key, so its
		// message should never arrive and receive returns null.
		stranger.curveClient(stranger.getPrivatekey(), privateServerKey);
		stranger.connectEndpoint(orsUrl);
		stranger.sendMessage(orsUrl);
		assertNull(server.receive(2000));
	}
}
