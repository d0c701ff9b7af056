/*
 * Declares a listener registry that keeps EventListener objects either under an EventType or with
 * no type. It fires EventObject instances to those listeners and returns the listeners held for
 * one type.
 */
package com.fentalia.softphone.ic.controllers;

import java.util.Collection;
import java.util.EventListener;
import java.util.EventObject;

public interface EventManager 
{
	public void addListener( EventType eventType, EventListener listener );
	public void removeListener( EventType eventType, EventListener listener );
	public void fireEvent( EventType eventType, EventObject event );

	public void addListener( EventListener listener );
	public void removeListener( EventListener listener );
	public void fireEvent( EventObject event );

	public Collection getListeners( EventType eventType );
	
	class EventType extends com.jaltatia.sdk.framework.impl.EventType 
	{
		/**
		 * Shared sentinel type with integer value -1 and name "Any".
		 */
		public static final EventType ANY = new EventType(-1, "Any");

		/**
		 * Protected, so new types come only from subclasses or from this package.
		 */
		protected EventType( int intValue, String strValue ) 
		{
			super( intValue, strValue );
		}
	}

	class Event extends EventObject
	{
		private static final long serialVersionUID = -3491795454500152052L;
		public Event( Object source) 
		{
			super( source );
		}
	}
}
