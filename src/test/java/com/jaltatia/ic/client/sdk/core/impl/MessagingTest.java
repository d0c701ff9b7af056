/*
 * Tests that log agent 1001 in through ApplicationFactory against an IC server that application()
 * starts on a free port, once per test unless a test replaces it. facade() reaches the session's
 * data store, where the tests read the server's data and awaitData polls for a value. Each test
 * calls application() first, so ic is set when logout() stops it after the test; app.logout ends
 * the agent's session before that.
 */
package com.jaltatia.ic.client.sdk.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jaltatia.client.sdk.framework.CommunicationFacade;
import com.jaltatia.client.sdk.framework.EventListener;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKEventType;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.Application;
import com.jaltatia.ic.sdk.ApplicationFactory;
import com.jaltatia.ic.sdk.AuthenticationException;
import com.jaltatia.ic.sdk.LoginOptionsImpl;
import com.jaltatia.ic.sdk.Session;
import com.jaltatia.ic.sdk.WebAppContext;

import icserver.ICServer;

import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * The SDK's messaging with the IC server stand-in, as an application logs in through it.
 */
public class MessagingTest {

	private ICServer ic;
	private Application app;

	private Application application(int selectors) throws Exception {
		if (ic == null) {
			ic = ICServer.start(0, "stubs/icserver/agents.properties");
		}
		WebAppContext context = new WebAppContext(new URI("http://127.0.0.1:" + ic.getPort() + "/"));
		// The tests pass 1 for the NIO connection and 0 for the URL connection, as their names
		// give.
		context.setMessagingSelectorPoolSize(selectors);
		app = ApplicationFactory.getApplication(context);
		return app;
	}

	private static CommunicationFacade facade(Session session) {
		// The cast takes the session to be an SDKObject.
		return ((SDKObject) session).getClientSession().getCommunicationFacade();
	}

	/** Waits until the data store holds the value at the path. */
	private static void awaitData(CommunicationFacade facade, String path, String value) throws InterruptedException {
		// Up to 150 tries 100 ms apart, 15 s in all; the assert then reports the path on a
		// mismatch.
		for (int i = 0; i < 150 && !value.equals(facade.getAttribute(path)); i++) {
			Thread.sleep(100);
		}
		assertEquals(path, value, facade.getAttribute(path));
	}

	@After
	public void logout() {
		if (app != null) {
			app.logout("1001");
		}
		ic.stop();
	}

	@Test
	public void loginDeliversConnectedAndTheInitialData() throws Exception {
		Session session = application(1).login("1001", "1234", new LoginOptionsImpl());
		final CountDownLatch connected = new CountDownLatch(1);
		// The listener is registered before initialize() so that CONNECTED cannot be missed.
		facade(session).registerEventListener(SDKEventType.CONNECTED, new EventListener() {
			public void onEvent(SDKEvent event) {
				connected.countDown();
			}
		});
		session.initialize();
		assertTrue(connected.await(10, TimeUnit.SECONDS));
		// The third aux reason code of agent 1001 and its voice channel state come in the initial
		// data.
		assertEquals("培训", facade(session).getAttribute("1001/auxreasoncodes/3/name"));
		assertEquals("LOGGED_OUT", facade(session).getAttribute("1001/channellist/VOICE/state"));
	}

	private void eventReachesTheServerAndItsAnswerTheDataStore(int selectors) throws Exception {
		Session session = application(selectors).login("1001", "1234", new LoginOptionsImpl());
		session.initialize();
		CommunicationFacade facade = facade(session);
		// The server answers makeavailable by setting the agent's status in the data store, which
		// awaitData waits for.
		SDKEvent event = facade.createEvent("session.makeavailable");
		event.setAttribute("id", "1001");
		event.setAttribute("fqid", "1001");
		facade.sendEvent(event);
		awaitData(facade, "1001/status", "AVAILABLE");
	}

	@Test
	public void eventsTravelOverTheNIOConnection() throws Exception {
		eventReachesTheServerAndItsAnswerTheDataStore(1);
	}

	@Test
	public void eventsTravelOverTheURLConnection() throws Exception {
		eventReachesTheServerAndItsAnswerTheDataStore(0);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		try {
			application(1).login("1001", "wrong", new LoginOptionsImpl());
			fail("logged in with a wrong password");
		} catch (AuthenticationException e) {
			// A wrong password gives LOGIN_FAILED as the cause.
			assertEquals(AuthenticationException.ErrorCause.LOGIN_FAILED, e.getErrorCause());
		}
	}

	@Test
	public void shutdownEndsTheSessionOnTheServer() throws Exception {
		application(1).login("1001", "1234", new LoginOptionsImpl()).initialize();
		app.logout("1001");
		// a session the server still held would make this a redundant login
		app.login("1001", "1234", new LoginOptionsImpl()).initialize();
	}

	@Test
	public void lostServerGivesLostThenDisconnected() throws Exception {
		Session session = application(1).login("1001", "1234", new LoginOptionsImpl());
		session.initialize();
		int port = ic.getPort();
		// With the server gone, the connection status becomes IMPAIRED.
		ic.stop();
		awaitData(facade(session), "1001/connectionstatus", "IMPAIRED");
		// a new server does not know the session
		ic = ICServer.start(port, "stubs/icserver/agents.properties");
		// Reached on the same port as before, the new server leaves the status FAILED.
		awaitData(facade(session), "1001/connectionstatus", "FAILED");
	}
}
