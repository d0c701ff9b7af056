/*
 * Outgoing or incoming event with an id, single or bulk attributes and a map body.
 */
package com.jaltatia.client.sdk.framework;

import java.util.Map;

public interface SDKEvent {

	public void setAttribute(String key, Object value);

	public void setAttributes(java.util.Map map);

	public Object getAttribute(String key);

	public String getId();

	public Map getBody();

}
