package com.fentalia.softphone.ic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import datacenter.DatacenterServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import page.Page;

/**
 * Jobs 14 to 16: the applet reports the agent's state and a supervisor's acts to the datacenter,
 * and the datacenter's commands and answers reach the page.
 */
public class DatacenterTest {

	private DatacenterServer dc;
	private AppletMain applet;
	private Socket monitor;
	private BufferedReader monitorIn;

	/**
	 * A datacenter of its own for each test.
	 */
	@Before
	public void startDatacenter() throws IOException {
		// Port 0 takes a free port; "#END#" is the end flag the datacenter works with.
		dc = DatacenterServer.start(0, "#END#");
	}

	@After
	public void close() throws IOException {
		// The applet goes first, so its connection closes before the datacenter stops.
		if (applet != null) {
			applet.destroy();
		}
		if (monitor != null) {
			monitor.close();
		}
		dc.stop();
	}

	@Test
	public void job14_reportsReachTheMonitorAndTheStateReadsBack() throws Exception {
		open();
		connectMonitor();
		assertTrue(applet.resetInitDataAll("127.0.0.1", "" + dc.getPort(), "1001", "8001", "#END#"));
		awaitReader();
		// Two connections: the monitor and the adapter's reader.
		awaitClients(2);
		assertEquals(0, applet.ReportLogin("1001", "1234", "", "1", "1,2"));
		// The extension comes from the init data, since the report's own extension is empty.
		assertEquals("Cmd=agentClient|8001|1001,8001#END#", receive("Cmd=agentClient"));
		assertEquals(0, applet.ReportOutgoing("13800138000"));
		String info = receive("Cmd=AgentInfo");
		// An outgoing report gives AgentState=15 and CallDir=2, and the getters read the same
		// values back.
		assertTrue(info, info.startsWith("Cmd=AgentInfo|AgentID=1001|AgentName=|Ext=8001|AgentState=15|ExtState=|CallDir=2|"));
		assertEquals("15", applet.getAgentState());
		assertEquals("2", applet.getCallDir());
	}

	@Test
	public void job15_monitorReportAndHandUpReachTheDatacenter() throws Exception {
		openAgent();
		assertEquals(0, applet.ReportListen("8001", "9001", "0"));
		assertEquals("Cmd=Listen|TargetDevice=8001|MonitorDevice=9001|ReturnValue=0#END#", receive("Cmd=Listen"));
		assertEquals(0, applet.handUp("1001", "8001", "1", "bye"));
		assertEquals("Cmd=HandUp|AgentID=1001|AgentDevice=8001|ReasonCode=1|HandUpMsg=bye#END#", receive("Cmd=HandUp"));
	}

	@Test
	public void job16_monitorCommandAndHandUpAnswerReachThePage() throws Exception {
		openAgent();
		applet.ReportLogin("1001", "1234", "8001", "1", "1,2");
		receive("Cmd=agentClient");
		send("Cmd=Listen|TargetDevice=8001|MonitorDevice=9001");
		// The monitor's command reaches the page through the adapter.
		PageScripts.await("ReceiveListen(\"8001\",\"9001\")");
		applet.handUp("1001", "8001", "1", "bye");
		PageScripts.await("HandUpSuccess(\"1001\",\"8001\",\"1\",\"bye\")");
	}

	@Test
	public void resetAndDestroyEndTheAdaptersConnection() throws Exception {
		openAgent();
		PageScripts.mark();
		assertTrue(applet.resetInitDataAll("127.0.0.1", "" + dc.getPort(), "1001", "8001", "#END#"));
		awaitReader();
		// Still two: the reset replaced the adapter's connection instead of adding one. After
		// destroy only the monitor is left.
		awaitClients(2);
		applet.destroy();
		awaitClients(1);
	}

	@Test
	public void readerKeepsTheConnectionThatAReportOpened() throws Exception {
		// the datacenter comes up after the page: the reader waits 10 s, and the first report connects
		int port = dc.getPort();
		dc.stop();
		open("datacenter_ip", "127.0.0.1", "datacenter_port", "" + port, "endFlag", "#END#");
		// Gives the page time to start, and its reader to begin waiting, before the datacenter is
		// back on the same port.
		Thread.sleep(500);
		dc = DatacenterServer.start(port, "#END#");
		connectMonitor();
		assertEquals(0, applet.ReportLogin("1001", "1234", "8001", "1", "1,2"));
		receive("Cmd=agentClient");
		// the reader takes the connection over, and the datacenter stays idle for longer than 10 s
		Thread.sleep(21000);
		send("Cmd=Listen|TargetDevice=8001|MonitorDevice=9001");
		PageScripts.await("ReceiveListen(\"8001\",\"9001\")");
	}

	@Test
	public void handUpWithNoMonitorFails() throws Exception {
		openPage();
		applet.handUp("1001", "8001", "1", "bye");
		// With no monitor connected, the hand-up comes back as HandUpFail with code 11.
		PageScripts.await("HandUpFail(\"1001\",\"8001\",\"1\",\"bye\",\"11\",\"Not send to any monitor.\")");
	}

	@Test
	public void reportWithoutInitDataReturnsMinusOne() {
		open();
		// Without the datacenter's parameters a report returns -1.
		assertEquals(-1, applet.ReportAgentModeAvailable());
	}

	@Test
	public void agentInfoHasEveryPlaceholderFilled() throws Exception {
		openAgent();
		applet.ReportLogin("1001", "1234", "8001", "1", "1,2");
		applet.ReportAgentModeAUX("2");
		String aux = receive("Cmd=AgentInfo");
		applet.ReportIncoming("13800138000");
		String incoming = receive("Cmd=AgentInfo");
		// A "{" would mean a field left unfilled.
		assertFalse(aux, aux.contains("{"));
		// AUX gives AgentState=1, and an incoming call gives AgentState=11 with CallDir=1.
		assertTrue(aux, aux.contains("|AgentState=1|") && aux.contains("|AUXCode=2|") && aux.contains("|Split=1,2|"));
		assertFalse(incoming, incoming.contains("{"));
		assertTrue(incoming, incoming.contains("|AgentState=11|") && incoming.contains("|CallDir=1|")
				&& incoming.contains("|CustomerCallNo=13800138000|"));
	}

	@Test
	public void endFlagIsAddedWhenSendingAndCutOffWhenReceivingInAnyCase() throws Exception {
		// a datacenter with no endFlag passes the lines on as they come
		dc.stop();
		dc = DatacenterServer.start(0, "");
		openAgent();
		applet.ReportLogin("1001", "1234", "8001", "1", "");
		assertEquals("Cmd=agentClient|8001|1001,8001#END#", receive("Cmd=agentClient"));
		// The end flag is cut off in lower case too.
		send("Cmd=Listen|TargetDevice=8001|MonitorDevice=9001#end#");
		PageScripts.await("ReceiveListen(\"8001\",\"9001\")");
	}

	/** Opens the page of agent 1001 at extension 8001, with the given parameters. */
	private void open(String... namesAndValues) {
		Properties params = new Properties();
		params.setProperty("agentLoginID", "1001");
		params.setProperty("extensionNumber", "8001");
		// Names and values alternate, and later pairs replace the defaults. An odd count fails on
		// the missing value.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.setProperty(namesAndValues[i], namesAndValues[i + 1]);
		}
		PageScripts.mark();
		applet = new Page(params, null).open();
	}

	/** Opens the page with the datacenter's parameters: the applet connects in start(). */
	private void openPage() throws InterruptedException {
		open("datacenter_ip", "127.0.0.1", "datacenter_port", "" + dc.getPort(), "endFlag", "#END#");
		awaitReader();
	}

	/**
	 * Waits until the adapter's reader has connected.
	 */
	private void awaitReader() throws InterruptedException {
		// Matches the line the adapter logs when its reader has connected.
		PageScripts.awaitLine("", "br成功建立socket链接");
	}

	/** Connects a monitor, then opens the page, and waits for both connections. */
	private void openAgent() throws Exception {
		connectMonitor();
		openPage();
		awaitClients(2);
	}

	private void connectMonitor() throws IOException {
		monitor = new Socket(InetAddress.getLoopbackAddress(), dc.getPort());
		// A read that waits longer than 15 s fails instead of hanging the test.
		monitor.setSoTimeout(15000);
		monitorIn = new BufferedReader(new InputStreamReader(monitor.getInputStream()));
	}

	/** Waits until the datacenter holds this many connections. */
	private void awaitClients(int count) throws InterruptedException {
		// Checks every 20 ms, for up to 15 s.
		long end = System.currentTimeMillis() + 15000;
		while (dc.clients() != count) {
			if (System.currentTimeMillis() > end) {
				fail(dc.clients() + " connections, not " + count);
			}
			Thread.sleep(20);
		}
	}

	/** @return the first line the monitor receives that starts with the prefix */
	private String receive(String prefix) throws IOException {
		// Lines that don't start with the prefix are skipped. A null line means the datacenter
		// closed the connection.
		for (String line; (line = monitorIn.readLine()) != null;) {
			if (line.startsWith(prefix)) {
				return line;
			}
		}
		throw new AssertionError("the monitor's connection closed");
	}

	private void send(String line) throws IOException {
		// Autoflush sends the line at once, with its line separator.
		new PrintWriter(monitor.getOutputStream(), true).println(line);
	}
}
