/*
 * Client session with a startup/shutdown lifecycle that exposes the communication facade. It fires
 * events by type to session listeners registered and unregistered per event type.
 */
package com.jaltatia.client.sdk.framework;

import com.jaltatia.sdk.framework.Event;
import com.jaltatia.sdk.framework.SessionListener;
import com.jaltatia.sdk.framework.impl.EventType;

public interface SDKClientSession
{

	public void startup();

	public void shutdown(Object obj);

	public CommunicationFacade getCommunicationFacade();

	public void fireEvent(EventType eventType, Event event);

	public void registerListener(EventType eventType,
			SessionListener sessionListener);

	public void unregisterListener(EventType eventType,
			SessionListener sessionListener);
}
