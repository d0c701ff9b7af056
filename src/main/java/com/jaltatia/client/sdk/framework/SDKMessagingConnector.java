/*
 * Messaging link that registers event listeners per event type and sends events. Its startup may
 * throw ManagedStartupException, and shutdown takes a reason object.
 */
package com.jaltatia.client.sdk.framework;

import com.jaltatia.util.manage.ManagedStartupException;

public interface SDKMessagingConnector {

	public void register(SDKEventType eventType, EventListener listener);

	public void sendEvent(SDKEvent event);

	void startup() throws ManagedStartupException;

	void shutdown(Object reason);
}
