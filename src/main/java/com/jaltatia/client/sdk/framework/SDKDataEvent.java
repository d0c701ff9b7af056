/*
 * Data change event that exposes the underlying HDS event and a collection of affected items.
 */
package com.jaltatia.client.sdk.framework;

import com.jaltatia.client.hds.HDSEvent;

import java.util.Collection;

public interface SDKDataEvent {

	public HDSEvent getHDSEvent();

	public Collection getItems();

}
