package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.HDSEvent;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is to collect events on the same node
 */
public class EventCollection {
	// path of the source node
	private HDSPath _path = null;

	// src node
	private HDSNodeImpl _src = null;

	// doc
	private HDSDocumentImpl _doc = null;

	// map of events
	// [EVENT_TYPE, HDSEvent]
	private Map _events = new LinkedHashMap(); 

	/**
	 * Creates an instance of <code>EventCollection</code>.
	 * 
	 * @param src the node that the events are associated with
	 */
	EventCollection(HDSNodeImpl src) {
		// The path is read once here; getPath returns this stored value rather than asking the
		// node again.
		_src = src;
		_doc = (HDSDocumentImpl)(src.getDocument());
		_path = src.getHDSPath();
	}
	
	/**
	 * Retrieves the node's path.
	 * 
	 * @return the node's path
	 */
	HDSPath getPath() {
		return _path;
	}
	
	/**
	 * Retrieves the event of a given type
	 * 
	 * @param eventType The type of the event to retrieve
	 * 
	 * @return the HDSEventImpl
	 */
	HDSEventImpl getEvent(int eventType) {
		// Events are keyed by their boxed type, so a collection holds at most one event of each
		// type.
		Integer type = new Integer(eventType);
		return (HDSEventImpl)_events.get(type);
	}
	
	/**
	 * Add event to the event collection
	 * 
	 * @param eventType The type of the event
	 * 
	 * @return the HDSEventImpl
	 */
	HDSEventImpl addEvent(int eventType) {
		HDSEventImpl evt = null;
		
		// Only the five listed types are accepted and any other type throws. The two child types
		// get an HDSChildEventImpl so affected children can be attached.
		switch (eventType) {
		case HDSEvent.EVENT_INSERT_NODE:
		case HDSEvent.EVENT_REMOVE_NODE:
		case HDSEvent.EVENT_UPDATE_VALUE:
			evt = new HDSEventImpl(eventType, _src);
			break;
		case HDSEvent.EVENT_INSERT_CHILD:
		case HDSEvent.EVENT_REMOVE_CHILD:
			evt = new HDSChildEventImpl(eventType, _src);
			break;
		default:
			throw new NullPointerException("Invalid event type...");
		}
		
		// Putting the same type again replaces the earlier event, but LinkedHashMap keeps the
		// position it was first inserted at.
		_events.put(new Integer(eventType), evt);
	
		return evt;
	}
	
	/**
	 * Retrieves a collection of the events
	 * 
	 * @return the collection of HDSEventImpl
	 */
	Collection getEvents() {
		// The returned collection is a live view of the map, in insertion order.
		return _events.values();
	}
}
