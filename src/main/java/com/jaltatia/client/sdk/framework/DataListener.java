/*
 * Callback that receives a data node with its change event and identifies itself by a string ID.
 */
package com.jaltatia.client.sdk.framework;

public interface DataListener {

	public void onDataChange(SDKDataNode datanode, SDKDataEvent dataEvent);

	public String getID();
}
