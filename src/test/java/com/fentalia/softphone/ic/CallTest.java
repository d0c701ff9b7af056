/*
 * Drives the page's applet through login, channel, availability and call operations. Each test
 * checks the results against the events the page receives and against the applet's status getters.
 * A test usually calls mark() before an action and then awaits the events that action should
 * cause. customer(...) places calls from the customer's side by a query string, and the id it
 * returns ties later events to that call.
 */
package com.fentalia.softphone.ic;

import static com.fentalia.softphone.ic.PageScripts.await;
import static com.fentalia.softphone.ic.PageScripts.mark;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Jobs 5 to 9 and 11: availability, channels, calls in and out, call control and wrap-up.
 */
public class CallTest extends PageTestSupport {

	/** Logs the voice channel in and lets a customer call: @return the call's work item id */
	private String incomingCall(String query) throws Exception {
		mark();
		assertTrue(applet.channelCommand("voice", "login"));
		await("ChannelStateChanged", "LOGGED_IN");
		mark();
		// The query is appended after the agent's own login id, so callers pass it starting with
		// "&", as in "&ani=...&attr.customer_id=C123".
		String id = customer("call", "agent=" + applet.getInitData("agentLoginID") + query);
		await("WorkItemAdded", "ALERTING", id);
		return id;
	}

	private String acceptedCall() throws Exception {
		String id = incomingCall("");
		mark();
		assertTrue(applet.acceptCall());
		await("WorkItemStateChanged", "WORKING");
		return id;
	}

	@Test
	public void availability() throws Exception {
		login();
		mark();
		assertTrue(applet.makeAvailable());
		await("SessionStateChanged", "AVAILABLE");
		await("SessionStatusChanged", "AVAILABLE");
		assertEquals("AVAILABLE", applet.getSessionStatus());
		mark();
		assertTrue(applet.enterAuxwork("2"));
		await("SessionStateChanged", "AUXWORK");
		assertEquals("AUXWORK", applet.getSessionStatus());
	}

	@Test
	public void channels() throws Exception {
		login();
		assertTrue(applet.channelCommand("voice", "login"));
		// The event is awaited as the whole page call, with category, event name, text and state,
		// rather than by its parts.
		await("EventMessage(\"channel\",\"ChannelStateChanged\",\"VOICE Channel state:LOGGED_IN\",\"LOGGED_IN\")");
		assertEquals("LOGGED_IN", applet.getChannelStatus());
		mark();
		// Reset takes the chat channel through INITIALIZING back to LOGGED_IN, and both states are
		// awaited.
		assertTrue(applet.channelCommand("chat", "reset"));
		await("CHAT Channel state:INITIALIZING");
		await("CHAT Channel state:LOGGED_IN");
		mark();
		assertTrue(applet.channelCommand("voice", "logout"));
		await("VOICE Channel state:LOGGED_OUT");
		assertEquals("LOGGED_OUT", applet.getChannelStatus());
	}

	@Test
	public void incomingCallIsAcceptedOrDeclined() throws Exception {
		login();
		String id = incomingCall("&ani=13800000000&attr.customer_id=C123");
		// The ani becomes the customer party's name, and attr.customer_id becomes a contact
		// attribute of the work item.
		await("MediaInteractionPartyAdded", "Name = 13800000000 , Type = CUSTOMER");
		await("WorkItemContactAttributesChanged", "customer_id C123");
		assertEquals("ALERTING", applet.getWorkItemStatus());
		assertEquals(id, applet.getNextWorkItemId());
		mark();
		assertTrue(applet.acceptCall());
		await("WorkItemStateChanged", "WORKING");
		await("MediaInteractionStateChanged", "ACTIVE");
		assertEquals("WORKING", applet.getWorkItemStatus());

		mark();
		// This call names agent 1001 directly, so it reaches this agent only while login() signs
		// in as 1001.
		String second = customer("call", "agent=1001");
		await("WorkItemAdded", "ALERTING", second);
		mark();
		assertTrue(applet.declineCall());
		await("WorkItemRemoved", second);
	}

	@Test
	public void outgoingCallConnects() throws Exception {
		login();
		assertTrue(applet.channelCommand("voice", "login"));
		await("ChannelStateChanged", "LOGGED_IN");
		mark();
		assertTrue(applet.makeCall("13900000000"));
		await("WorkItemAdded", "INITIATING");
		await("VoiceMediaInteractionDestinationConnected", "13900000000");
		await("WorkItemStateChanged", "WORKING");
		assertEquals("WORKING", applet.getWorkItemStatus());
	}

	@Test
	public void callControl() throws Exception {
		login();
		String id = acceptedCall();
		mark();
		assertTrue(applet.holdCall());
		await("MediaInteractionStateChanged", "INACTIVE");
		mark();
		assertTrue(applet.unholdCall());
		await("MediaInteractionStateChanged", "ACTIVE");
		mark();
		assertTrue(applet.sendDTMF("123#"));
		// DTMF is checked through a logged line that names the agent, the digits and the call's
		// id.
		PageScripts.awaitLine("IC 1001 DTMF 123# on " + id);
	}

	@Test
	public void releasedCallIsCompletedByItselfWithoutWrapUp() throws Exception {
		login();
		String id = acceptedCall();
		mark();
		assertTrue(applet.releaseWorkItem());
		await("MediaInteractionStateChanged", "DISCONNECTED");
		// The third argument, 0 here and 1 in the next test, is the difference that matters. With
		// 0 the item is then removed by itself; with 1 it stays in WRAPUP until completeCall.
		await("EventMessage(\"workitem\",\"WorkItemStateChanged\",\"0\",\"WRAPUP\")");
		await("WorkItemRemoved", id);
		assertNull(applet.getNextWorkItemId());
	}

	@Test
	public void releasedCallWaitsInWrapUpWhenWrapUpIsEnabled() throws Exception {
		// Logs in as 1002 instead of calling login(); for this agent the released call stays in
		// WRAPUP and remains the next work item.
		open("agentLoginID", "1002");
		assertTrue(applet.doLogin());
		String id = acceptedCall();
		mark();
		assertTrue(applet.releaseWorkItem());
		await("EventMessage(\"workitem\",\"WorkItemStateChanged\",\"1\",\"WRAPUP\")");
		assertEquals("WRAPUP", applet.getWorkItemStatus());
		assertEquals(id, applet.getNextWorkItemId());
		mark();
		assertTrue(applet.completeCall());
		await("WorkItemRemoved", id);
	}

	@Test
	public void makeAvailableClearsTheWorkList() throws Exception {
		login();
		String first = acceptedCall();
		mark();
		String second = customer("call", "agent=1001");
		await("WorkItemAdded", second);
		mark();
		// makeAvailable removes both the accepted call and the alerting second one, leaving no
		// next work item.
		assertTrue(applet.makeAvailable());
		await("WorkItemRemoved", first);
		await("WorkItemRemoved", second);
		await("SessionStateChanged", "AVAILABLE");
		assertNull(applet.getNextWorkItemId());
	}

	@Test
	public void operationTheStateDoesNotAllowFails() throws Exception {
		login();
		acceptedCall();
		mark();
		// acceptCall still returns true because the command is taken; the failure comes back as a
		// WorkItemOperationFailed event that names the state the item is in.
		assertTrue(applet.acceptCall());
		await("EventMessage(\"workitem\",\"WorkItemOperationFailed\",\"ACCEPT OperationFailed reason:work item is WORKING, not ALERTING\",\"ACCEPT\")");
	}
}
