/*
 * Tests that open the applet through PageTestSupport.open(), with agent 1001's page parameters
 * changed by name and value. Each test checks what doLogin, doLogout, destroy and the init data
 * calls return, and the scripts the page receives after the mark that open() sets. The IC server
 * runs for the whole class, and close() after each test destroys the applet and clears
 * AppletMain's static session fields.
 */
package com.fentalia.softphone.ic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Jobs 1 to 4: the page starts the applet, sets its init data, logs the agent in and out.
 */
public class LoginTest extends PageTestSupport {

	@Test
	public void startReadsTheParametersAndDestroyLogsOut() throws Exception {
		open("agentLoginID", "1002");
		assertEquals("1002", applet.getInitData("agentLoginID"));
		assertTrue(applet.doLogin());
		applet.destroy();
		assertNull(AppletMain._session);
		// the session has ended on the server: the agent can log in again
		open("agentLoginID", "1002");
		assertTrue(applet.doLogin());
	}

	@Test
	public void initDataIsStoredAndUsedByTheNextLogin() throws Exception {
		open();
		// The argument holds name:::value pairs joined by ,,, which the assertions below read back
		// one by one.
		applet.setInitDataAll("sdkAddress:::http://127.0.0.1:" + ic.getPort() + "/,,,agentLoginID:::1002,,,agentPassword:::1234");
		applet.setInitData("extensionNumber", "8002");
		// The log line of setInitDataAll must show the password as ******, never as given.
		PageScripts.awaitLine("###############setInitDataAll(", "agentPassword:::******");
		applet.setInitData("agentPassword", "1234");
		PageScripts.awaitLine("###############setInitData(agentPassword,******)");
		// The later setInitData keeps extensionNumber, while agentLoginID comes from the pairs
		// string.
		assertEquals("8002", applet.getInitData("extensionNumber"));
		assertEquals("1002", applet.getInitData("agentLoginID"));
		assertTrue(applet.doLogin());
		// Two codes here, against agent 1001's three in the login test below, show that the login
		// used agent 1002.
		PageScripts.await("SetAuxReasonCodes(\"1=休息,,,2=午餐\")");
	}

	@Test
	public void oneInitDataChangeKeepsTheOtherParameters() throws Exception {
		open();
		applet.setInitData("extensionNumber", "8002");
		// Changing one name leaves sdkAddress, agentLoginID and agentPassword as open() set them,
		// so the login still succeeds.
		assertTrue(applet.doLogin());
	}

	@Test
	public void loginGivesOkAndTheAgentsAuxReasonCodes() throws Exception {
		open();
		assertTrue(applet.doLogin());
		PageScripts.await("EventMessage(\"agentlogin\",\"OK\",\"登录成功!\",\"\")");
		PageScripts.await("SetAuxReasonCodes(\"1=休息,,,2=午餐,,,3=培训\")");
		assertEquals("LOGGED_IN", applet.getSessionStatus());
	}

	@Test
	public void passwordWithQueryCharactersLogsIn() throws Exception {
		// the stand-in reads the login form from the request body only
		open("agentLoginID", "1003", "agentPassword", "a&b c+d=e");
		assertTrue(applet.doLogin());
		PageScripts.await("SetAuxReasonCodes(\"1=休息\")");
	}

	@Test
	public void wrongPasswordFails() throws Exception {
		open("agentPassword", "wrong");
		assertFalse(applet.doLogin());
		PageScripts.await("EventMessage(\"agentlogin\",\"FAILED\",\"登录失败!\",\"Login Failed\")");
	}

	@Test
	public void badSdkAddressFails() throws Exception {
		open("sdkAddress", "ftp://127.0.0.1/");
		// Only the event name and FAILED are matched here, not the message text.
		assertFalse(applet.doLogin());
		PageScripts.await("\"agentlogin\",\"FAILED\"");
	}

	@Test
	public void logoutEndsTheSessionOnTheServer() throws Exception {
		login();
		assertTrue(applet.doLogout());
		open();
		assertTrue(applet.doLogin());
		PageScripts.await("\"agentlogin\",\"OK\"");
	}
}
