/*
 * Provides a messaging connector whose constructors and methods do nothing. Void methods have
 * empty bodies, and every method with a result returns whatever MockUtils.getObject gives for the
 * named type, so no message is converted, sent or delivered. The static initializer and both
 * constructors only call MockUtils.doNothing.
 */
package com.jaltatia.client.sdk.framework.impl;

import com.agitar.lib.ConcreteMock;
import com.agitar.lib.MockUtils;
import com.jaltatia.client.sdk.framework.EventListener;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKEventType;
import com.jaltatia.client.sdk.framework.SDKMessagingConnector;
import com.jaltatia.ic.client.sdk.core.impl.WebSessionContext;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.manage.ManagedStartupException;
import com.jaltatia.util.messaging.Message;
import com.jaltatia.util.messaging.MessageListener;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;

public abstract class AgMockSDKMessagingConnectorImpl 
	implements  MessageListener, 
				SDKMessagingConnector, 
				ConcreteMock {

	static {
		// Initialize this class
		MockUtils.doNothing();				
	}
	public AgMockSDKMessagingConnectorImpl(WebSessionContext webContext) throws IOException, InterruptedException {
		MockUtils.doNothing();
	}
	public AgMockSDKMessagingConnectorImpl(String loginId, Map params) throws IOException, URISyntaxException, InterruptedException {
		MockUtils.doNothing();
	}
	protected Log getLogger() {
		return (Log) MockUtils.getObject("com.jaltatia.util.logging.Log");
	}
	private String getInfo(Message message) {
		return (String) MockUtils.getObject("java.lang.String");
	}
    /**
     * Incoming messages are dropped, and register keeps nothing, so this class never calls a
     * registered listener.
     */
    public void onMessage(Message message) {
    }
    private void fireEvent(Message message) {
    }
    //==============================================================
	//             SDKMessagingConnector interface
	//==============================================================
	public void register(
		SDKEventType type,
		EventListener listener) {
	}
	/**
	 * The event is discarded rather than sent.
	 */
	public void sendEvent(SDKEvent event) {
    }
    private Message SDKEvent2Message(SDKEvent event) {
		return (Message) MockUtils.getObject("com.jaltatia.util.messaging.Message");
	}
	private SDKEvent Message2SDKEvent(Message msg) {
		return (SDKEvent) MockUtils.getObject("com.jaltatia.client.sdk.framework.SDKEvent");
	}
	/**
	 * startup declares ManagedStartupException but does not throw it here, and neither shutdown
	 * overload changes _started.
	 */
	public void startup() throws ManagedStartupException {
	}
	public void shutdown(Object shutdownData) {
	}
    public void shutdown(){
    }
    /**
     * Public and set to false; no code in this class assigns it afterwards.
     */
    public boolean _started = false;
}
