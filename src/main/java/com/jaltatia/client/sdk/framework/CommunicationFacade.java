/*
 * Client-side entry point. It covers configuration attributes, path-based reading, writing and
 * removal of data, and data listener registration by notification type. It also creates and sends
 * SDK events, registers event listeners by type, and has an initialize/uninitialize lifecycle.
 */
package com.jaltatia.client.sdk.framework;

import com.jaltatia.ic.client.sdk.core.impl.WebSessionContext;

import java.util.List;
import java.util.Map;

public interface CommunicationFacade {

	public String getAttribute(String attributeName); // Retrieve property from
														// Config

	public void setAttribute(String attributeName, String attributeValue); // set
																			// property

	public List getChildNodes(String path);

	public List getAttributes(String path);

	public SDKEvent createEvent(String eventId);

	public void sendEvent(SDKEvent event);

	/**
	 * The notification type selects which kind of data change on the path reaches the listener.
	 */
	public void registerDataListener(String path,
			NotificationType notificationType, DataListener dataListener);

	public void unRegisterDataListener(String path, DataListener dataListener);

	public void registerEventListener(SDKEventType eventType,
			EventListener listener);

	public void initialize();

	public void uninitialize(Object obj);

	public void sendDataMessage(String path, Map datamap);

	public Map getData(String eventPath);

	public WebSessionContext getWebContext();

	public void removeData(String path);
	
	public String getDataModel();

}
