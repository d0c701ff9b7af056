package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.HDSAttribute;
import com.jaltatia.client.hds.HDSException;

import java.util.Date;
import java.util.Map;

/**
 * HDSAttributeImpl is the HDS node that represents attribute in the
 * tree structure.
 */
class HDSAttributeImpl extends HDSNodeImpl implements HDSAttribute {

	// attribute value
	private String _value = null;
	
	/**
	 * Sets the value of the attribute.
	 * 
	 * @param value the new attribute value
	 * 
	 * @exception HDSException if the HDS tree no longer exists
	 */
	public void setValue(Object value) throws HDSException {
		Map events;
		// The value change and the hand-off of pending events happen under the document lock.
		// Listeners are notified only after the lock is released.
		synchronized (_doc) {
		    assertValid();
			internalSetValue(value);
			events = getDocumentImpl().clearEvents();
		}
		
		// fire events
		getDocumentImpl().notifyListeners(events);
	}

	/**
	 * Retrieves the value of the attribute.
	 * 
	 * @return the attribute node's value
	 */
	public String getValue() {
		return _value;
	}
	
	/**
	 * Retrieves the node type.
	 * 
	 * @return the type of HDS node
	 */
	public int getType() {
		return ATTRIBUTE_NODE;
	}
	
	/**
	 * toString
	 */
	public String toString() {
		return getName() + "=" + getValue();
	}
	
	/**
	 * CTOR
	 */
	HDSAttributeImpl(HDSElementImpl parent, String name, Object value) {
		super(parent, name);
		// A null name is rejected only after the superclass constructor has already run with it.
		if (name == null) {
			throw new NullPointerException("name cannot be null");
		}
		_value = getStringValue(value);
	}

	// convert a value to string
	private String getStringValue(Object value) {
		if (value == null) {
			return null;
		}
		
		// A Date is stored as its millisecond count, for example new Date(1000) becomes "1000".
		if (value instanceof Date) {
			Date d = (Date)value;
			return String.valueOf(d.getTime());
		}
		return value.toString();
	}
	
	// Non public method to set value. 
	void internalSetValue(Object value) throws HDSException{
		// create an update-value event
		getEvent(4);
		
		// set value
		_value = getStringValue(value);
	}
	
	// Convert to XML string value
	public String toXML(boolean shallowCopy) throws HDSException {
		String s = null;
		synchronized (_doc) {
			String spaces = "                                                                                        ";
			// One space of indent per path level; a level longer than the spaces string throws
			// StringIndexOutOfBoundsException.
			String indent = spaces.substring(0, getHDSPath().getLevel());
			
			// The value is written between quotes as is, and a null value prints as null.
			s = indent + "<" + getName() + ">" + '\"' + _value + '\"' + "</" + getName() + ">\r\n";
		}
	    return s;
	}
}
