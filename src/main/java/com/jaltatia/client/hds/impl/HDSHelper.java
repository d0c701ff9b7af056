package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.HDSEvent;
import com.jaltatia.client.hds.HDSEventListener;
import com.jaltatia.client.hds.HDSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * HDSHelper for use in test cases.
 * 
 */
public class HDSHelper {
	/**
	 * Every MockHDSListener adds itself here when it is constructed. The list is static and
	 * nothing here clears it, so entries remain across tests.
	 */
	static List _hdsListeners = new LinkedList();
	
	/**
	 * Creates an instance of <code>HDSElementImpl</code> populated with
	 * sample user data.
	 *
	 * @param parent the parent node
	 * @param name the name of the node 
	 * @param contents unused
	 * 
	 * 
	 * @throws Exception all exceptions
	 */
	public static HDSElementImpl createHDSElementImpl(HDSElementImpl parent, String name, Map contents) 
	throws Exception {
		// contents is ignored: the element always receives a "user" child with id, firstname and
		// lastname.
		HDSElementImpl element = new HDSElementImpl(parent, name);
		
		element.internalSetChild(HDSPath.getInstance("user"), createUserDataMap());
		
		return element;
	}
	
	/**
	 * Creates an instance of <code>HDSAttributeImpl</code>.
	 *
	 * @param parent the parent node
	 * @param name the name of the node 
	 * @param value the data value
	 * 
	 * @throws Exception all exceptions
	 */
	public static HDSAttributeImpl createHDSAttributeImpl(HDSElementImpl parent, String name, String value) 
	throws Exception {
		return new HDSAttributeImpl(parent, name, value);
	}
	
	/**
	 * Creates an instance of <code>HDSElementImpl</code> and adds an
	 * event listener.
	 *
	 * @param parent the parent node
	 * @param name the name of the node 
	 * @param contents passed on to createHDSElementImpl
	 * 
	 * 
	 * @throws Exception all exceptions
	 */
	public static HDSElementImpl createHDSElementImplWithListener(HDSElementImpl parent, String name, Map contents) 
	throws Exception {
		// contents is passed on but ignored, so the element always holds the same sample user
		// data.
		HDSElementImpl element = HDSHelper.createHDSElementImpl(parent, name, contents);
		
		HDSEventListener listener = HDSHelper.createHDSEventListener("test");
		element.addListener(HDSEvent.EVENT_ALL, listener);

		
		return element;
	}
	
	/**
	 * Creates an instance of <code>HDSEventListener</code>.
	 *
	 * @param name the name of the listener 
	 */
	public static HDSEventListener createHDSEventListener(String name)
	{
		return new MockHDSListener(name);
	}
	
	public static HDSEventListener getListener(String name)
	{
		// Returns the first listener registered under the name, or null if there is none.
		for (Iterator i = _hdsListeners.iterator(); i.hasNext(); ) {
			HDSEventListener listener = (HDSEventListener)i.next();
			if (listener.getName().equals(name))
				return listener;
		}
		return null;
	}
	
	public static Map createDataMap()
	{
		// The result has the shape {"user": {id, firstname, lastname}}. HashMap order is not
		// fixed, so the order of children built from it may vary.
		Map data = new HashMap();

		Map user = new HashMap();
		user.put("id", "agent1");
		user.put("firstname", "agent");
		user.put("lastname", "1");
		data.put("user", user);
		
		return data;
				
	}
	
	public static Map createUserDataMap()
	{
		Map user = new HashMap();
		user.put("id", "agent1");
		user.put("firstname", "agent");
		user.put("lastname", "1");
		
		return user;
				
	}
	
	public static List createDataList()
	{
		// Always returns a new, empty list.
		return new LinkedList();
				
	}
	
	/**
	 * Helper class
	 *
	 */
	public static class MockHDSListener implements HDSEventListener {
		
		private final String _name;
		
		public MockHDSListener(String name) 
		{
			_name = name;
			HDSHelper._hdsListeners.add(this);
		}
		
		public String getName()
		{ 
			return _name; 
		}
		
		public void handleEvent(HDSNode src, HDSEvent evt) 
		{ 
		}
	}

}
