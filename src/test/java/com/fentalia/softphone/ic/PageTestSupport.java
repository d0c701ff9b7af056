package com.fentalia.softphone.ic;

import icserver.ICServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import page.Page;

/**
 * Opens the applet in the page stand-in against an IC server stand-in started on a free port,
 * and drives the stand-in's customer side.
 */
public abstract class PageTestSupport {

	protected static ICServer ic;

	protected AppletMain applet;

	@BeforeClass
	public static void startIC() throws IOException {
		// Port 0 takes a free port; one server serves every test of the class.
		ic = ICServer.start(0, "stubs/icserver/agents.properties");
	}

	@AfterClass
	public static void stopIC() {
		ic.stop();
	}

	/**
	 * Opens the page with agent 1001's parameters, changed by the given names and values.
	 */
	protected AppletMain open(String... namesAndValues) {
		Properties params = new Properties();
		params.setProperty("sdkAddress", "http://127.0.0.1:" + ic.getPort() + "/");
		params.setProperty("agentLoginID", "1001");
		params.setProperty("agentPassword", "1234");
		params.setProperty("extensionNumber", "8001");
		// Names and values come in pairs and override the defaults above; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.setProperty(namesAndValues[i], namesAndValues[i + 1]);
		}
		// Marked before opening, so the awaits see only this page's lines.
		PageScripts.mark();
		applet = new Page(params, null).open();
		return applet;
	}

	/** Opens the page and logs agent 1001 in. */
	protected AppletMain login() throws InterruptedException {
		open();
		if (!applet.doLogin()) {
			throw new AssertionError("login failed: " + PageScripts.since());
		}
		// Tests start only once the page has been told of the connection.
		PageScripts.await("SessionConnectionStatusChanged");
		return applet;
	}

	/** Closes the page, as the browser does when it leaves it. */
	@After
	public void close() {
		// applet is null when open threw.
		if (applet != null) {
			applet.destroy();
		}
		// These are static, so without this the next test would start with this test's session and
		// work list.
		AppletMain._application = null;
		AppletMain._session = null;
		AppletMain._wi = null;
		AppletMain._worklist.clear();
	}

	/**
	 * A customer's or the server's act on the IC stand-in.
	 * @return the stand-in's answer, marked with "!" when it refused the act
	 */
	protected static String customer(String act, String query) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ic.getPort() + "/customer/" + act + "?" + query).openConnection();
		InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;) {
			body.write(b);
		}
		in.close();
		// "!" marks any answer but 200; trim drops the line end of the body.
		return (c.getResponseCode() == 200 ? "" : "!") + body.toString("UTF-8").trim();
	}
}
