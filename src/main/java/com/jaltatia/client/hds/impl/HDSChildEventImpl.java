package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.HDSChildEvent;
import com.jaltatia.client.hds.HDSNode;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class implements the HDSChildEvent interface
 *
 */
class HDSChildEventImpl extends HDSEventImpl implements HDSChildEvent {

	// list of affected children
	private final Map _nodes = new LinkedHashMap();
	
	/**
	 * Creates an instance of <code>HDSChildEventImpl</code>.
	 * 
	 * @param type the event type
	 * @param src the node that received the event
	 */
	HDSChildEventImpl(int type, HDSNode src) 
	{
		super(type, src);
	}
		
	/**
	 * Retrieves a collection of the affected child nodes.
	 * 
	 * @return a collection of the child nodes associated with this event
	 */
	public Collection getChildren() 
	{
		// A live view of the children, in the order they were first added.
		return _nodes.values();
	}

	/**
	 * Add affected child to the children list.
	 * 
	 * @param node the child node to be added
	 * 
	 */
	void addChild(HDSNode node) 
	{
		// Children are keyed by name, so adding a second child with the same name replaces the
		// first but keeps its position.
		_nodes.put(node.getName(), node);
	}
	
	/**
	 * Retrieves the node with the specified child name.
	 * 
	 * @param name the name of the child node to be retrieved
	 * 
	 * @return the child node
	 */
	HDSNode getChild(String name) 
	{
		return (HDSNode)_nodes.get(name);
	}
}
