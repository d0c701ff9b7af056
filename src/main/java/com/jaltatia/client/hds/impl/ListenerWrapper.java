/*
 * Bundles a listener with the path, event filter bitmask and node-listener flag it was registered
 * with. Equality and hashing depend only on the listener's identity. A set therefore holds at most
 * one wrapper per listener, whatever its path or filter.
 */
package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.HDSEventListener;

/**
 * Listener wrapper.
 */
public class ListenerWrapper {

	private final HDSPath _path;

	/**
	 * Bitmask that ListenerReg ANDs with each event type to decide delivery.
	 */
	private final int _filter;

	private final HDSEventListener _listener;
	
	/**
	 * When true, the wrapper is removed from its registration as soon as a remove-node event fires
	 * there.
	 */
	private final boolean _nodeListener;

	/**
	 * @return Returns the path.
	 */
	HDSPath getPath() {
		return _path;
	}

	/**
	 * @return Returns the filter.
	 */
	int getFilter() {
		return _filter;
	}
	
	public ListenerWrapper(HDSPath path,int filter, HDSEventListener listener, boolean nodeListener) {
		_path = path;
		_filter = filter;
		_listener = listener;
		_nodeListener=nodeListener;
	}

	boolean isNodeListener() {
		return _nodeListener;
	}
	/**
	 * @return Returns the listener.
	 */
	HDSEventListener getListener() {
		return _listener;
	}

	public int hashCode() {
		return _listener.hashCode();
	}

	public boolean equals(Object other) {
		if (other instanceof ListenerWrapper) {
			ListenerWrapper temp = ((ListenerWrapper) other);
			return temp.getListener() == this.getListener();
		} else if (other instanceof HDSEventListener) {
			HDSEventListener temp = (HDSEventListener) other;
			return this.getListener() == temp;
		} else {
			return this == other;
		}
	}
}
