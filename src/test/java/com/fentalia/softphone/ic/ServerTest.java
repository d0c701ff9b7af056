/*
 * Tests that log agent 1001 in, log a channel in, and then make the IC server act through
 * customer(): a customer calls, hangs up, is busy, chats or speaks, or the server logs the agent
 * out. Each test checks the applet's answers and getters and the scripts the page receives. mark()
 * comes just before each act, so await matches only scripts printed after it and not an earlier
 * one with the same fragments. acceptedCall() chains channel login, a call and its acceptance.
 */
package com.fentalia.softphone.ic;

import static com.fentalia.softphone.ic.PageScripts.await;
import static com.fentalia.softphone.ic.PageScripts.mark;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Jobs 10, 12 and 13: collaboration, call data, and the server's own events.
 */
public class ServerTest extends PageTestSupport {

	private void channelLogin(String channel) throws Exception {
		mark();
		assertTrue(applet.channelCommand(channel, "login"));
		await("ChannelStateChanged", "LOGGED_IN");
	}

	/** A customer's call, accepted: @return its work item id */
	private String acceptedCall(String query) throws Exception {
		channelLogin("voice");
		mark();
		// The answer to call is the work item id, which the scripts carry; query is appended as
		// is, so callers start it with &.
		String id = customer("call", "agent=1001" + query);
		await("WorkItemAdded", id);
		mark();
		assertTrue(applet.acceptCall());
		await("WorkItemStateChanged", "WORKING");
		return id;
	}

	@Test
	public void consultAndConferenceAreCancelledAndCompleted() throws Exception {
		login();
		acceptedCall("");
		mark();
		assertTrue(applet.transferCall("consult", "1002"));
		await("WorkItemStateChanged", "CONSULTING");
		await("MediaInteractionPartyAdded", "Name = 1002 , Type = AGENT");
		mark();
		assertTrue(applet.collaborationCancel());
		await("MediaInteractionPartyDropped");
		await("WorkItemStateChanged", "WORKING");
		mark();
		assertTrue(applet.transferCall("conference", "1002"));
		await("WorkItemStateChanged", "CONFERENCING");
		mark();
		assertTrue(applet.collaborationComplete());
		await("WorkItemOperationSucceeded", "COLLABORATIONCOMPLETE");
	}

	@Test
	public void transferHandsTheCallOver() throws Exception {
		login();
		// With no work item yet, transferCall returns false.
		assertFalse(applet.transferCall("transfer", "1002"));
		String id = acceptedCall("");
		mark();
		assertTrue(applet.transferCall("transfer", "1002"));
		await("WorkItemStateChanged", "TRANSFERRING");
		await("WorkItemRemoved", id);
	}

	@Test
	public void transferToAnUnknownAgentFails() throws Exception {
		login();
		acceptedCall("");
		mark();
		// transferCall returns true even for an unknown agent: the refusal comes as an event, and
		// the item stays WORKING.
		assertTrue(applet.transferCall("transfer", "9999"));
		await("WorkItemOperationFailed", "TRANSFER OperationFailed reason:unknown agent 9999");
		assertEquals("WORKING", applet.getWorkItemStatus());
	}

	@Test
	public void callDataIsSetReadAndDeleted() throws Exception {
		login();
		acceptedCall("&attr.customer_id=C123");
		mark();
		assertTrue(applet.setEduValue("language", "en"));
		await("WorkItemContactAttributesChanged", "language en");
		assertEquals("en", applet.getEduValue("language"));
		mark();
		assertTrue(applet.setEduValue("language", "fr"));
		await("WorkItemContactAttributesChanged", "language fr");
		// Values come quoted and comma-joined in the order of the names; customer_id was set by
		// the attr. parameter of the call.
		assertEquals("\"fr\",\"C123\"", applet.getEduValueByNames("language,customer_id"));
		assertTrue(applet.getEduValueAll().contains("\"customer_id\":\"C123\""));
		assertTrue(applet.delEduValue("customer_id"));
		// The deletion is polled up to 100 times 100 ms apart, 10 s in all, since the value can
		// still be there when delEduValue returns.
		for (int i = 0; i < 100 && !applet.getEduValue("customer_id").isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals("", applet.getEduValue("customer_id"));
	}

	@Test
	public void callDataByNamesGivesEmptyForANameNotSet() throws Exception {
		login();
		acceptedCall("&attr.customer_id=C123");
		// A name not set gives an empty quoted value in its place.
		assertEquals("\"C123\",\"\"", applet.getEduValueByNames("customer_id,vip"));
	}

	@Test
	public void customerHangsUpWhileAlertingOrTalking() throws Exception {
		login();
		channelLogin("voice");
		mark();
		// The dnis 8001 is what the abandon event carries below.
		String alerting = customer("call", "agent=1001&dnis=8001");
		await("WorkItemAdded", alerting);
		mark();
		customer("hangup", "agent=1001&workitem=" + alerting);
		await("EventMessage(\"mediaInteraction\",\"VoiceMediaInteractionAbandoned\",\"8001\",\"\")");
		await("WorkItemRemoved", alerting);
		mark();
		String talking = customer("call", "agent=1001");
		await("WorkItemAdded", talking);
		assertTrue(applet.acceptCall());
		await("WorkItemStateChanged", "WORKING");
		mark();
		// No workitem is named here, unlike the hangup while alerting.
		customer("hangup", "agent=1001");
		await("MediaInteractionStateChanged", "DISCONNECTED");
		await("WorkItemStateChanged", "WRAPUP");
	}

	@Test
	public void busyFarEnd() throws Exception {
		login();
		channelLogin("voice");
		// The number is marked busy before makeCall dials it.
		customer("busy", "number=13700000000");
		mark();
		assertTrue(applet.makeCall("13700000000"));
		await("VoiceMediaInteractionDestinationBusy", "13700000000");
		await("WorkItemStateChanged", "WRAPUP");
	}

	@Test
	public void chatLinesReachTheAcceptedChat() throws Exception {
		login();
		channelLogin("chat");
		mark();
		String chat = customer("chat", "agent=1001&name=Tom&topic=Billing&text=hello");
		await("WorkItemAdded", chat);
		await("EventMessage(\"mediaInteraction\",\"TranscriptLineAdded\",\"Billing\",\"\")");
		mark();
		assertTrue(applet.acceptCall());
		await("WorkItemStateChanged", "WORKING");
		mark();
		// The + in the query stands for a space.
		customer("say", "agent=1001&workitem=" + chat + "&text=are+you+there");
		await("TranscriptLineAdded", "Billing");
	}

	@Test
	public void serverLogsTheAgentOut() throws Exception {
		login();
		mark();
		customer("logout", "agent=1001&mode=NORMAL");
		await("EventMessage(\"session\",\"SessionShutDown\",\"NORMAL\",\"\")");
	}
}
