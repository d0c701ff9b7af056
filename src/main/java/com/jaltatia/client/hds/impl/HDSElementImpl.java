package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.HDSAttribute;
import com.jaltatia.client.hds.HDSDocument;
import com.jaltatia.client.hds.HDSElement;
import com.jaltatia.client.hds.HDSEvent;
import com.jaltatia.client.hds.HDSException;
import com.jaltatia.client.hds.HDSNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HDSElementImpl is the HDS node that represents an element in the
 * tree structure.
 * 
 */
class HDSElementImpl extends HDSNodeImpl implements HDSElement 
{
	// node list for children
	// [name, HDSNode]
	protected final Map _nodes = new LinkedHashMap();
	
	/**
	 * Retrieves the node type.
	 * 
	 * @return the type of HDS node
	 */
	public int getType() 
	{
		return ELEMENT_NODE;
	}
	
	/**
	 * Returns this <code>HDSElement</code> and any descendants as XML.
	 * 
	 * @param shallowCopy whether to return only this element
	 * (<code>true</code>, i.e. shallow copy) or this element and all
	 * descendants (<code>false</code>, i.e. deep copy)
	 * 
	 * @return the element as XML
	 * 
	 * @throws HDSException if the HDS tree no longer exists
	 */
	public String toXML(boolean shallowCopy) throws HDSException {
		// The whole XML string is built under the document lock, so it reflects a single state of
		// the tree.
		synchronized (_doc) {
			assertValid();

		    String spaces = "                                                                                        ";
		    String indent = spaces.substring(0, getHDSPath().getLevel());
	    	String name = getName();
	    	// The root document has an empty name, so it gets a fixed tag instead.
	    	if (this instanceof HDSDocument)
	    		name = "ICSDKDataModel";

	    	String start = indent + "<" + name + ">\r\n";
	        String end = indent + "</" + name + ">\r\n";

	        String xml = start;
	        if (!shallowCopy) {
	        	Iterator it = getChildren().iterator();
	        	while (it.hasNext()) {
	        		HDSNode child = (HDSNode) it.next();
	        		// Children are always written in deep mode, so the whole subtree follows this
	        		// element.
	        		xml += child.toXML(false);
	        	}
	        }
	        
	        xml += end;

            return xml;
		}
	}

	// Non public helper method. Derived class to override
	Map internalSerialize() {
		return null;
	}
	
	/**
	 * @see com.jaltatia.client.hds.HDSElement#serialize(boolean)
	 */
	public Map serialize(boolean shallowCopy) {
		// Attributes map to their string values. Child elements map to nested maps only in deep
		// mode; a shallow copy leaves them out entirely.
		Map out;
		synchronized (_doc) {
			assertValid();
			Collection children = getChildren();

			out = new LinkedHashMap();
			
			for (Iterator it = children.iterator(); it.hasNext(); ) {
				HDSNodeImpl child = (HDSNodeImpl) it.next();
				if (child.getType() == ATTRIBUTE_NODE) {
					out.put(child.getName(), ((HDSAttribute)child).getValue());
				} else if (!shallowCopy) {
					out.put(child.getName(), ((HDSElement)child).serialize(shallowCopy));
				}
			}
		}
		
		return out;
	}
	
	/**
	 * Retrieves the node at the specified path.
	 * 
	 * @param XPath path to the node to be retrieved
	 * 
	 * @return the node or <code>null</code> if there is no node with the
	 * specified name 
	 * 
	 * @exception HDSException if the HDS tree no longer exists
	 */
	public HDSNode getChild(String XPath) throws HDSException {
		synchronized (_doc) {
		    assertValid();
		    // The path is resolved relative to this element, not to the document root.
		    return getChildByPath(HDSPath.getInstance(XPath));
		}
	}
	
	/**
	 * Retrieves the <code>HDSElement</code> at the specified path.
	 * 
	 * @param XPath path to the element to be retrieved
	 * 
	 * @return the element or <code>null</code> if there is no element with the
	 * specified name 
	 * 
	 * @exception HDSException if the HDS tree no longer exists or the
     * node found is not an element
	 */
	public HDSElement getElement(String XPath) throws HDSException {
		synchronized (_doc) {
		    assertValid();
		    
			// getChild takes _doc again, which works because Java monitors are reentrant.
			HDSNode node = getChild(XPath);
			// A missing node passes through as null; only a node of the wrong kind throws.
			if (node != null && node.getType() != ELEMENT_NODE)
				throw new HDSException ("getElement():Node:<" + XPath + "> is not an element node....!");
			
			return (HDSElement)node;
		}
	}
	
	/**
	 * Retrieves the attribute node at the specified path.
	 * 
	 * @param XPath path to the attribute node to be retrieved
	 * 
	 * @return the attribute node at the specified path or
	 * <code>null</code> if there is no such node
	 * 
	 * @exception HDSException if the HDS tree no longer exists or the
	 * node found is not an attribute
	 */
	public HDSAttribute getAttribute(String XPath) throws HDSException {
		synchronized (_doc) {
		    assertValid();
		    
			HDSNode node = getChild(XPath);
			if (node != null && node.getType() != ATTRIBUTE_NODE)
				throw new HDSException ("getAttribute():Node:<" + XPath + "> is not an attribute node....!");
			
	    	return (HDSAttribute)node;
		}
	}
	
	/**
	 * Sets the value at the specified path, creating missing nodes.
	 * 
	 * @param XPath path to the attribute node
	 * @param value the value to be assigned to the attribute node
	 * 
	 * @exception HDSException if the HDS tree no longer exists
	 * 
	 */
	public void setAttrValue(String XPath, Object value) throws HDSException 
	{
		Map events;
		// Changes and their events are collected under the lock, and listeners are notified after
		// it is released.
		synchronized (_doc) {
		    assertValid();

		    internalSetChild(HDSPath.getInstance(XPath), value);
        	events = getDocumentImpl().clearEvents();		
		}
		// fire events
		getDocumentImpl().notifyListeners(events);
		
	}
	
	/**
	 * Gets the specified attribute value.
	 * 
	 * @param XPath path to the attribute to retrieve
	 * 
	 * @return the value of the attribute as a string 
	 * 
	 */
	public String getAttrValue(String XPath) throws HDSException  
	{
		synchronized (_doc) {
		    assertValid();		    

		    HDSAttribute attr = getAttribute(XPath);
		    if (attr == null)
		    	return null;
		    return attr.getValue();
		}
	}
	
	/**
	 * Currently not supported.
	 */
	public void appendChild(HDSNode child) throws HDSException 
	{
		throw new UnsupportedOperationException("Not supported in this release...!");
	}
	
	/**
	 * Removes a node identified by the input path.
	 * 
	 * @param XPath path to the node to be removed. The path should contain
	 * the element node and the name of the node to be removed
	 * 
	 * @exception HDSException if the HDS tree no longer exists
	 */
	public void removeChild(String XPath) throws HDSException {
		Map events;
		synchronized (_doc) {
		    assertValid();
		    
		    internalRemoveChild(HDSPath.getInstance(XPath));
	    	events = _doc.clearEvents();
		}

		// fire events
		getDocumentImpl().notifyListeners(events);
	}
	
	/**
	 * Retrieves a collection of child nodes.
	 * 
	 * @return Collection of child nodes. An empty collection is returned if
	 * there are no children. 
	 * 
	 */
	public Collection getChildren() 
	{
		synchronized (_doc) {
		    assertValid();
		    // Returns a copy, so callers can iterate without the lock and are not affected by
		    // later changes.
		    return new ArrayList(_nodes.values());
		}
	}
	
	/**
	 * Create a nested data structure in the HDS. It will add all the found missing
	 * elements in the path except for the last one
	 * 
	 * @param path path into the HDS tree
	 * @param value Object to set
	 * 
	 * @exception HDSException if the HDS tree no longer exists or an invalid
	 * path is encountered
	 */
	void internalSetChild(HDSPath path, Object value) throws HDSException
	{
		String ids[] = path.getElements();
		
		HDSElementImpl currentNode = this;
		
		// walk the entire path and create elements as necessary
		// up to the leaf but not including the actual element id
		// specified
		for (int i = 0; i < ids.length - 1; i++) {
			String name = ids[i];
			
			// note the event generated on the parent node...
			// not the events generated from the child node
			
			// is the next segment of the path defined already?
			HDSElementImpl temp = currentNode.getElementByName(name);
			
			if (temp != null) {
				currentNode = temp;
			} else {
				currentNode = currentNode.addElement(name);
			}
		}
		
		// A Map turns the last segment into an element, and each key is set relative to it.
		// Existing children that are not in the map are kept.
		if (value instanceof Map) {
			Map data = (Map)value;
			
			HDSElementImpl element = currentNode.getElementByName(path.getLastElement());
			if (element == null) {
				element = currentNode.addElement(path.getLastElement());
			}
			
			// recurse
        	for (Iterator it = data.entrySet().iterator(); it.hasNext(); ) {
        		Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                Object val = entry.getValue();
                element.internalSetChild(HDSPath.getInstance(key), val);
            }				
			
		} else if (value instanceof List) {
			List data = (List) value;
			
			HDSElementImpl element = currentNode.getElementByName(path.getLastElement());
			if (element == null) {
				element = currentNode.addElement(path.getLastElement());
			}

			for (int i = 0; i < data.size(); i++) {
                String key = new Integer(i).toString();
                Object val = data.get(i);
                
                element.internalSetChild(HDSPath.getInstance(key), val);
            }
		
		} else {
			// value is being set. it could be creation of a new 
			// attribute or updation of an attribute.
			
			// a child node that doesnt have any children could be a 
			// node of element type. if a node exists with the same 
			// element name then delete it
			HDSNodeImpl child = currentNode.getChildByName(path.getLastElement());
			// An element with the same name is removed, with its own events, so that an attribute
			// can take its place. getAttributeByName then returns null.
			if (child instanceof HDSElement) {
				currentNode.internalRemoveChild(HDSPath.getInstance(child.getName()));
			}
		
			// check if this is a new attribute or an updation of an
			// existing attribute
			HDSAttributeImpl attribute = currentNode.getAttributeByName(path.getLastElement());
		
			if (attribute == null) {
				// new attribute
				attribute = currentNode.addAttribute(path.getLastElement(), value); 
		
			} else {
				// An existing attribute is updated in place instead of being replaced.
				attribute.internalSetValue(value);
			}
			
			if (getLogger().isDebugEnabled())
				getLogger().debug(">>>Node created: " +  currentNode.getPath() + 
						", " + "ATTRIBUTE: " + attribute.getName() + "=" + value);
		}
	}
	
	/**
	 * Extends {@link HDSNodeImpl#handleRemoveNode()}.
	 */
	void handleRemoveNode() {
		// Descendants are handled before the node itself. The loop runs over a copy of the
		// children.
		Collection children = getChildren();
		for (Iterator i = children.iterator(); i.hasNext(); ) {
			HDSNodeImpl ni = (HDSNodeImpl)i.next();
			ni.handleRemoveNode();
		}
		super.handleRemoveNode();
	}


	void handleRemoveChild(String name) throws HDSException {
		// get the child
		HDSNode child = getChildByName(name);
		// A missing child is only logged; no remove-child event is recorded.
		if (child == null) {
			getLogger().warn("RemoveChild: Child with name:" + name + " does not exist!");
			return;
		}
       // create remove child event
		_nodes.remove(name);
		// The removal is recorded on this parent's remove-child event.
		HDSChildEventImpl evt = (HDSChildEventImpl)getEvent(HDSEvent.EVENT_REMOVE_CHILD);
		evt.addChild(child);
	}

	/*
	 * Removes the node at the given path.
	 */
	protected void internalRemoveChild(HDSPath path) throws HDSException {
		// get the child
		HDSNodeImpl target = getChildByPath(path);
		if (target == null) {
			getLogger().warn("RemoveChild: Child at path:" + path.toString() + " does not exist!");
			return;
		}
		// remove child from its parent
		((HDSElementImpl)target.getParent()).handleRemoveChild(target.getName());
		target.handleRemoveNode();
	}
	
	// CTOR
	HDSElementImpl(HDSElementImpl parent, String name) 
	{
		super(parent, name);
	}
	
	/*
	 * Find a child of this node
	 */
	HDSNodeImpl getChildByName(String name)
	{
		return 	(HDSNodeImpl)_nodes.get(name);
	}
	
	/*
	 * Find an HDSElement by the given name
	 */
	HDSElementImpl getElementByName(String name) throws HDSException
	{
		// Returns null if the name is absent and throws if the node is not an element.
		HDSNodeImpl node = (HDSNodeImpl)_nodes.get(name);
		if (node != null && node.getType() != ELEMENT_NODE)
    		throw new HDSException(getPath() + "/" + name + 
    				"is not an element. Was expecting element here!");

		return (HDSElementImpl)node;
	}
	
	/*
	 * Find an HDSAttribute by the given name
	 */
	HDSAttributeImpl getAttributeByName(String name) throws HDSException
	{
		HDSNodeImpl node = (HDSNodeImpl) _nodes.get(name);
		// Returns null if the name is absent and throws if the node is not an attribute.
		if (node != null && node.getType() != ATTRIBUTE_NODE)
    		throw new HDSException(getPath() + "/" + name + 
    				"is not an attribute. Was expecting attribute here!");

		return (HDSAttributeImpl) node;
	}
	
	/*
	 * Find a child node in this document by the given path. 
	 */
	HDSNodeImpl getChildByPath(HDSPath path) throws HDSException
	{
		String ids[] = path.getElements();
		
		HDSElementImpl node = this;
		
		// Same walk as internalSetChild, but it creates nothing: it returns null at the first
		// missing segment.
		for (int i = 0; i < ids.length - 1; i++) {
			String name = ids[i];
			
			node = node.getElementByName(name);
			
			if (node == null) {
				return null;	
			}
			
		}

		// The last segment may name either an element or an attribute.
		return node.getChildByName(path.getLastElement());
	}
	
	/*
	 * Create a new element
	 */
	private HDSElementImpl addElement(String name)
	{
    	// insert child event
    	HDSChildEventImpl evt = getChildEvent(HDSEvent.EVENT_INSERT_CHILD);

   		// element doesn't exist. need to create a child element
    	HDSElementImpl child = new HDSElementImpl(this, name);
   		// put would replace a node of the same name; callers check for an existing node first.
   		_nodes.put(name, child);
   		
   		// add child to event
	    evt.addChild(child);
	    
	    return child;

	}
	
	private HDSAttributeImpl addAttribute(String name, Object value)
	{
		// insert child event
		HDSChildEventImpl evt = getChildEvent(HDSEvent.EVENT_INSERT_CHILD);
		
    	HDSAttributeImpl child = new HDSAttributeImpl(this, name, value);
   		_nodes.put(name, child);

   		// add child to event
	    evt.addChild(child);
	    
	    return child;
	}

	/**
	 * The cast holds only for EVENT_INSERT_CHILD and EVENT_REMOVE_CHILD.
	 */
	private HDSChildEventImpl getChildEvent(int type) {
		return (HDSChildEventImpl)getEvent(type);
	}

}
