package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.HDSEvent;
import com.jaltatia.client.hds.HDSException;
import com.jaltatia.client.hds.HDSNode;

/**
 * This class describes changes on a HDS node.
 *
 */
class HDSEventImpl implements HDSEvent {

	// the event type
	final int _type;
	
	// source 
	final HDSNode _src;
	
	/**
	 * Creates an instance of <code>HDSEventImpl</code>.
	 * 
	 * @param type the event type
	 * @param src the node that received the event
	 */
	HDSEventImpl(int type, HDSNode src) 
	{
		// The type is not checked here; EventCollection.addEvent limits which types are created.
		_type = type;
		_src = src;
	}
	
	/**
	 * Retrieves the type of event. 
	 * 
	 * The type is one of the following constants:
	 * <li>EVENT_INSERT_NODE</li>
	 * <li>EVENT_REMOVE_NODE</li>
	 * <li>EVENT_UPDATE_VALUE</li>
	 * <li>EVENT_INSERT_CHILD</li>
	 * <li>EVENT_REMOVE_CHILD</li>
	 * 
	 * @return the event type
	 */
	public int getEventType() 
	{
		return _type;
	}

	/**
	 * Retrieves the node that received the event.
	 * 
	 * @return the node that received the event
	 */
	public HDSNode getSource() 
	{
		return _src;
	}

	/**
	 * Retrieves the type of the event in String. 
	 * 
	 * @return the event type
	 */
	public String getEventTypeStr() 
	{
		String str;
		// Any type other than the five listed throws IllegalArgumentException.
		switch (getEventType()) {
		case EVENT_INSERT_NODE:
			str = "EVENT_INSERT_NODE";
			break;
		case EVENT_REMOVE_NODE:
			str = "EVENT_REMOVE_NODE";
			break;
		case EVENT_UPDATE_VALUE:
			str = "EVENT_UPDATE_VALUE";
			break;
		case EVENT_INSERT_CHILD:
			str = "EVENT_INSERT_CHILD";
			break;
		case EVENT_REMOVE_CHILD:
			str = "EVENT_REMOVE_CHILD";
			break;
		default:
			throw new IllegalArgumentException(HDSException.INVALID_EVENT_TYPE);
		}
		
		return str;
	}

	public boolean isChildEvent() 
	{
		// Only these two types are created as HDSChildEventImpl and carry a list of children.
		return _type == EVENT_INSERT_CHILD ||
				_type == EVENT_REMOVE_CHILD;
	}
}
