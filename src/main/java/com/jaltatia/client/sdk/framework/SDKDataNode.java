/*
 * Read-only view of a data node: its id, whether it is an attribute, its children, named child or
 * attribute lookups, and its value.
 */
package com.jaltatia.client.sdk.framework;

import java.util.Collection;

public interface SDKDataNode {

	public String getId();
	
	public boolean isAttribute();

	public Collection getChildren();

	public SDKDataNode getChildNode(String name);

	public String getAttributeValue(String name);
	
	public String getValue();
}
