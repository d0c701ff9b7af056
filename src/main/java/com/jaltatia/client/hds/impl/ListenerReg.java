/*
 * Holds the listener wrappers registered for one path and delivers a collected batch of events to
 * them. For each event, fireEvent calls every wrapper whose filter shares a bit with the event
 * type. On a remove-node event it drops node listeners and clears the source node's user object.
 */
package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.HDSEvent;
import com.jaltatia.client.hds.HDSEventListener;
import com.jaltatia.client.hds.HDSException;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Basic listener registration container
 * 
 */
class ListenerReg {

	// a listener may be added or removed on another thread while the events are fired
	private final Set _listeners = new CopyOnWriteArraySet();

	/**
	 * The path this registration is kept under.
	 */
	private final HDSPath _path;

	private final LogHelper _logHelper = new LogHelper(getClass().getName());

	protected final Log getLogger() {
		return _logHelper.getLogger();
	}

	ListenerReg(HDSPath path) {
		_path = path;
	}

	HDSPath getPath() {
		return _path;
	}

	void addListener(ListenerWrapper listener) {
		_listeners.add(listener);
	}

	ListenerWrapper getWrapper(HDSEventListener listener) {
		// Linear scan that compares the stored listener with the argument using the listener's own
		// equals.
		for (Iterator i = _listeners.iterator(); i.hasNext();) {
			ListenerWrapper lw = (ListenerWrapper) i.next();
			if (lw.getListener().equals(listener))
				return lw;
		}
		return null;
	}

	void removeListener(HDSEventListener listener) throws HDSException {
		ListenerWrapper lw = getWrapper(listener);
		if (lw != null) {
			// A listener that is not registered raises HDSException instead of being ignored.
			_listeners.remove(lw);
		} else
			throw new HDSException("remove Listener:Listener<"
					+ listener.getName() + ">not found!");
	}

	boolean hasListener(HDSEventListener listener) {
		return getWrapper(listener) != null;
	}

	Set getListeners() {
		// Returns the live set, not a copy.
		return _listeners;
	}

	boolean isEmpty() {
		return _listeners.isEmpty();
	}

	/** Event firing and listener notification from here */
	void fireEvent(EventCollection ec) {
		Collection events = ec.getEvents();
		for (Iterator ei = events.iterator(); ei.hasNext();) {
			HDSEvent evt = (HDSEvent) ei.next();
			// Iterating a CopyOnWriteArraySet walks a snapshot, so removing a wrapper inside this
			// loop neither fails nor skips entries. A removed wrapper does not see the next event,
			// because each event starts a new iterator.
			for (Iterator it = _listeners.iterator(); it.hasNext();) {
				ListenerWrapper lw = (ListenerWrapper) it.next();
				// For example, event type 4 with filter 6 gives 4, so the event is delivered. With
				// filter 2 the result is 0, so it is skipped.
				if ((evt.getEventType() & lw.getFilter()) != 0) {
					if (getLogger().isDebugEnabled())
						getLogger().debug(
								">>>Firing event to "
										+ lw.getListener().getName()
										+ ": src="
										+ evt.getSource().getPath()
										+ "," + "type="
										+ evt.getEventTypeStr());
					lw.getListener().handleEvent(evt.getSource(), evt);
				}
				// Runs whether or not the filter matched, so every node listener here is dropped
				// on a remove event.
				if (evt.getEventType() == HDSEvent.EVENT_REMOVE_NODE
						&& lw.isNodeListener()) {
					// node listeners are dropped once their node is removed
					_listeners.remove(lw);
				}
			}
			// release the user object of a removed node
			if (evt.getEventType() == HDSEvent.EVENT_REMOVE_NODE)
				evt.getSource().setUserObject(null);
		}
	}

}
