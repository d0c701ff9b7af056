package com.jaltatia.ic.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AttributeListImpl implements com.jaltatia.ic.sdk.NameValueList {

	/**
	 * This maps each name to its NameValue. A name's entry always holds an AttributeImpl object,
	 * so a non-null get means the name is present.
	 */
	private final Map _attributes = new HashMap();

	/*
	 * @see com.jaltatia.ic.sdk.NameValueList#getNameValues()
	 */
	public Collection getNameValues() {
		synchronized (_attributes) {
			// This returns a snapshot, so callers can iterate without holding the lock, and later
			// changes do not show through.
			return new ArrayList(_attributes.values());
		}
	}

	/*
	 * @see com.jaltatia.ic.sdk.NameValueList#addNameValue(java.lang.String,
	 *      java.lang.String)
	 */
	public void addNameValue(String name, String value) {
		synchronized (_attributes) {
			// Duplicate names are rejected rather than overwritten. Remove the old entry first to
			// replace it.
			if (_attributes.get(name) != null)
				throw new IllegalArgumentException("attribute with name = " + name
						+ " already exists in list");
			_attributes.put(name, new AttributeImpl(name, value));
		}
	}

	/*
	 * @see com.jaltatia.ic.sdk.NameValueList#removeNameValue(java.lang.String)
	 */
	public void removeNameValue(String name) {
		synchronized (_attributes) {
			// Removing a name that is not present throws instead of being ignored.
			if (_attributes.get(name) == null)
				throw new IllegalArgumentException("attribute with name = " + name
						+ " does not exist in the list");
			_attributes.remove(name);
		}
	}

	/*
	 * @see com.jaltatia.ic.sdk.NameValueList#getNameValue(java.lang.String)
	 */
	public NameValue getNameValue(String name) {
		NameValue value = null;
		synchronized (_attributes) {
			value = (NameValue) _attributes.get(name);
		}
		return value;
	}

	/**
	 * Creates an empty AttributeList.
	 */
	public AttributeListImpl() {
	}

	/**
	 * Creates a copy of the provided nv list.
	 * @param attributes
	 */
	public AttributeListImpl(NameValueList attributes) {
		// The copy goes through addNameValue, so a source with two entries of one name makes this
		// constructor throw IllegalArgumentException.
		Collection attribs = attributes.getNameValues();
		for (Iterator i = attribs.iterator(); i.hasNext();) {
			NameValue nv = (NameValue) i.next();
			addNameValue(nv.getName(), nv.getValue());
		}
	}

	private static class AttributeImpl implements NameValue {

		private final String _id;
		private final String _name;
		private final String _value;

		/*
		 * @see com.jaltatia.ic.sdk.NameValue#getId()
		 */
		public String getId() {
			return _id;
		}

		/*
		 * @see com.jaltatia.ic.sdk.NameValue#getName()
		 */
		public String getName() {
			return _name;
		}

		/*
		 * @see com.jaltatia.ic.sdk.NameValue#getValue()
		 */
		public String getValue() {
			return _value;
		}

		/**
		 * Constructs the name value object
		 * 
		 * @param name
		 *          name of the value ( this will form the id too )
		 * @param value
		 *          value contained in the name value object
		 */
		public AttributeImpl(String name, String value) {
			// The id is always the name, so ids are unique within one list.
			_id = name;
			_name = name;
			_value = value;
		}
	}

  
}
