/*
 * Tests that exercise SDK classes directly, with no applet. They cover a session's listener
 * dispatch when a listener unregisters itself during the event, and a data store listener
 * registered on two nodes and removed from one. They also cover ObjectIO's read of a body holding
 * a java.io.File, and HttpSessionClientNIOConnection's private exchange against a socket server
 * that answers each request with a malformed status line.
 */
package com.jaltatia.client.sdk.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jaltatia.client.sdk.framework.CommunicationFacade;
import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.NotificationType;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.ic.client.sdk.core.impl.WebSessionContext;
import com.jaltatia.sdk.framework.Event;
import com.jaltatia.sdk.framework.SessionListener;
import com.jaltatia.sdk.framework.impl.EventType;
import com.jaltatia.util.io.ObjectIO;
import com.jaltatia.util.messaging.impl.io.http.HttpSessionClientNIOConnection;
import com.jaltatia.util.messaging.impl.io.http.HttpSessionClientResourceFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The SDK's listeners and its messages' transport, on which every job's events rest.
 */
public class ListenersAndMessagesTest {

	@Test
	public void listenerThatUnregistersItselfLeavesTheOthersNotified() throws Exception {
		// The facade is null since only listener registration and fireEvent are used.
		final AbstractSDKClientSession session = new AbstractSDKClientSession(null) {
			protected CommunicationFacade initCommunicationFacade(WebSessionContext webContext) {
				return null;
			}
		};
		final EventType type = new EventType(9001, "test.event");
		final List<String> called = new ArrayList<String>();
		session.registerListener(type, new SessionListener() {
			public void onEvent(Event event) {
				called.add("first");
				// Unregistering inside onEvent must not stop the second listener from getting the
				// same event.
				session.unregisterListener(type, this);
			}
		});
		session.registerListener(type, new SessionListener() {
			public void onEvent(Event event) {
				called.add("second");
			}
		});
		session.fireEvent(type, new Event() {
		});
		// Each listener runs once, in the order registered.
		assertEquals(Arrays.asList("first", "second"), called);
	}

	@Test
	public void dataListenerUnregisteredFromOneNodeStaysOnTheOther() {
		SDKDataStoreConnectorImpl store = new SDKDataStoreConnectorImpl("listenertest");
		store.setAttribute("t/a", "0");
		// Both nodes exist with 0 before listening, so the later set to 1 is a modification.
		store.setAttribute("t/b", "0");
		final List<String> changed = new ArrayList<String>();
		DataListener listener = new DataListener() {
			public void onDataChange(SDKDataNode node, SDKDataEvent event) {
				changed.add(node.getId());
			}

			public String getID() {
				return "changes";
			}
		};
		store.register("t/a", NotificationType.VALUE_MODIFIED, listener);
		store.register("t/b", NotificationType.VALUE_MODIFIED, listener);
		// The same listener object stays on t/a, as only t/b is named.
		store.unregister("t/b", listener);
		store.setAttribute("t/a", "1");
		store.setAttribute("t/b", "1");
		// getId gives the last path segment, a, not t/a.
		assertEquals(Arrays.asList("a"), changed);
	}

	@Test
	public void messageOfAnotherClassIsRefused() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		HashMap<String, Object> body = new HashMap<String, Object>();
		// The map carries a java.io.File, and the read must fail with an IOException that names
		// that class.
		body.put("file", new File("x"));
		ObjectIO.write(bytes, body);
		try {
			ObjectIO.read(new ByteArrayInputStream(bytes.toByteArray()));
			fail("read a java.io.File");
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("java.io.File"));
		}
	}

	@Test
	public void malformedStatusLineFailsTheExchangeAndTheSelectorGoesOn() throws Exception {
		// Port 0 takes a free port on the loopback address.
		final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		new Thread() {
			public void run() {
				try {
					for (int i = 0; i < 2; i++) {
						Socket client = server.accept();
						InputStream in = client.getInputStream();
						// The request is taken as read at a newline with no more bytes waiting.
						while (in.read() != '\n' || in.available() > 0) {
							// the request
						}
						OutputStream out = client.getOutputStream();
						// garbage is no HTTP status line.
						out.write("garbage\r\n\r\n".getBytes("US-ASCII"));
						client.close();
					}
					// Two connections are served, one for each exchange below, and then the server
					// closes.
					server.close();
				} catch (IOException e) {
					// the test fails on its own
				}
			}
		}.start();
		HttpSessionClientResourceFactory factory = new HttpSessionClientResourceFactory("test", 1, 1, 1, 1);
		factory.startup();
		try {
			HttpSessionClientNIOConnection connection = new HttpSessionClientNIOConnection("test", null, factory.getSessions(),
					factory.createInboundQueue("s"), factory.createOutboundQueue("s"), factory.getScheduler(),
					factory.getSelectorIterator().next(), true);
			// exchange is private, so it is reached by reflection; the body passed is null.
			Method exchange = HttpSessionClientNIOConnection.class.getDeclaredMethod("exchange", URI.class, byte[].class);
			exchange.setAccessible(true);
			URI uri = new URI("http://127.0.0.1:" + server.getLocalPort() + "/in");
			// Both exchanges must end in ExecutionException within 5 s; the second shows the
			// selector still serves after the first failure, and a timeout would throw out of the
			// test.
			for (int i = 0; i < 2; i++) {
				try {
					((CompletableFuture<?>) exchange.invoke(connection, uri, null)).get(5, TimeUnit.SECONDS);
					fail("a malformed response was taken");
				} catch (ExecutionException e) {
					// the exchange failed, and the next one runs
				}
			}
		} finally {
			// The factory is shut down even when an assertion fails.
			factory.shutdown();
		}
	}
}
