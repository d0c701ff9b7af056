/*
 * Backing data store access keyed by strings. It provides listener registration per notification
 * type, attribute and map data reads and writes, child and attribute listing, and a
 * startup/shutdown lifecycle.
 */
package com.jaltatia.client.sdk.framework;

import java.util.List;
import java.util.Map;

public interface SDKDataStoreConnector {

	public void register(String key, NotificationType eventType,
			DataListener datalistener);

	public void unregister(String key, DataListener datalistener);

	public String getAttribute(String key);

	public void setAttribute(String key, String value);

	public void addData(String key, Map map);

	public void removeData(String key);

	public Map getData(String key);

	public List getChildNodes(String key);

	public List getAttributes(String key);
	
	public void startup();

	public void shutdown();
	
	public String getDataModel();
	
}
