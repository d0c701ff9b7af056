package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.HDSDocument;
import com.jaltatia.client.hds.HDSElement;
import com.jaltatia.client.hds.HDSEvent;
import com.jaltatia.client.hds.HDSEventListener;
import com.jaltatia.client.hds.HDSException;
import com.jaltatia.client.hds.HDSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a document in the HDS. A <code>HDSDocument</code> is the
 * root node of the HDS tree. Only the HDS can create this node.
 * 
 */
public class HDSDocumentImpl extends HDSElementImpl implements HDSDocument 
{
	// unique identifier for this document
	private final String _id;
	 
	// indicate if the document is in the process of de-serialization
	private boolean _busy = false;
	
	// Maximum level of nesting in a HDS Doc for listener registration
	private static final int MAX_LEVEL = 15;
	
	// listener registrations keyed by path; paths with a star are kept per level
	private final Map _reg = new HashMap();
	/**
	 * One map per path level for star paths, so valid levels are 0 to MAX_LEVEL - 1, that is 0 to
	 * 14.
	 */
	private final Map[] _starReg = new HashMap[MAX_LEVEL];
	
	// [name, eventCollection]
	private Map _eventCollections = new LinkedHashMap();
	/**
	 * Drained by addPendingListeners once a batch of events has been delivered.
	 */
	private final List _pendingListeners = new ArrayList();
	/**
	 * Makes notifyListeners deliver one batch at a time, separately from the document lock. It is
	 * always taken before this, never inside it.
	 */
	private final Object _notifyListenersLock = new Object(); 
	
	/**
	 * Adds an event listener on a document object.
	 * 
	 * @param XPath path to the listener interested point
	 * @param filter the type of event to receive
	 * @param listener the event listener
	 */
	public synchronized void addListener(String XPath, int filter, HDSEventListener listener) 
	{
		// Synchronized on the document itself, which is the same lock that nodes take as _doc.
		internalAddListener(HDSPath.getInstance(XPath), filter, listener, false);
	}
	
	
	
	/**
	 * Removes the specified listener from a document object.
	 * 
	 * @param XPath path to the listener interested point
	 * @param listener the event listener
	 * 
	 * @exception HDSException if the listener is not found
	 */
	public synchronized void removeListener(String XPath, HDSEventListener listener) throws HDSException 
	{
		internalRemoveListener(HDSPath.getInstance(XPath), listener);
	}
	
	/**
	 * Checks if a listener is added
	 * 
	 * @param XPath path to the listener interested point
	 * @param listener the event listener
	 * 
	 */
	public synchronized boolean hasListener(String XPath, HDSEventListener listener) 
	{
		ListenerReg reg = getListenerReg(HDSPath.getInstance(XPath));
		if (reg == null)
			return false;
		
		return reg.hasListener(listener);
	}
	
	/**
	 * Currently not supported.
	 */
	public synchronized HDSElement createElement(String name) 
	{
		throw new UnsupportedOperationException("Not supported in this release...!");
	}
	
	public String getId() 
	{
		return _id;
	}


	/*
	 * Overridden method
	 */
	public synchronized void removeNode() throws HDSException 
	{
		throw new HDSException("Can not remove document this way...");
	}


	/**
	 * Create a document
	 * 
	 * @param id unique document identifier
	 * 
	 */
	public HDSDocumentImpl(String id) {
		// The root has no parent and an empty name. Setting _doc to this makes every inherited
		// synchronized (_doc) block lock the document.
		super(null, "");
		_id = id;
		_doc = this;
		
		// All level maps are created up front, so getListenerRegMap never returns null for a level
		// below MAX_LEVEL.
		for (int i = 0; i < MAX_LEVEL; i++)
			_starReg[i] = new HashMap();
	}
	
	/*
	 * Indicates if the document is in the process of de-serialization
	 */
	boolean isBusy() {
		return _busy;
	}
	
	/**
	 * Star paths are looked up in the map for their level, while exact paths share one map.
	 */
	Map getListenerRegMap(HDSPath path) {
		if (path.hasStar())
			return _starReg[path.getLevel()];
		
		return _reg;
	}
	
	ListenerReg getListenerReg(HDSPath path) {
		Map regMap = getListenerRegMap(path);
		return (ListenerReg) (regMap.get(path));
	}
	
	private void addListener(ListenerWrapper lw) {
		if (getLogger().isInfoEnabled())
			getLogger().info(">>>[HDSDocument:" + _doc.getId() + 
				"]Add listener:" + "name=" + lw.getListener().getName() + 
				";path=" + lw.getPath() + ";filter=" + new Integer(lw.getFilter()));
		
		Map regMap = getListenerRegMap(lw.getPath());

		// check if a listener registration already exists with this path
		ListenerReg reg = (ListenerReg) regMap.get(lw.getPath());
		// The first listener on a path creates the registration for that path.
		if (reg == null) {
			reg = new ListenerReg(lw.getPath());
			regMap.put(lw.getPath(), reg);
		}

		// add listener to ListenerReg
		reg.addListener(lw);

	}
	
	/*
	 * Add event listener to the listener collection
	 * 
	 * @param listener the event listener
	 */
	void internalAddListener(HDSPath path, int filter, HDSEventListener listener, boolean nodeListener) 
	{
		// The filter must share at least one bit with EVENT_ALL, so a filter of 0 is rejected.
		if ((filter & HDSEvent.EVENT_ALL) == 0)
			throw new IllegalArgumentException("filter");

		// create a ListenerWrapper object that wraps the listener, filter etc
		addListener(new ListenerWrapper(path, filter, listener, nodeListener));
	}
	
	/*
	 * Remove a listener from the listener collection
	 * 
	 * @param listener the event listener
	 * 
	 * @exception HDSException if the listener is not found
	 */
	void internalRemoveListener(HDSPath path, HDSEventListener listener) throws HDSException 
	{
		if (getLogger().isInfoEnabled())
			getLogger().info(">>>[HDSDocument:" + _doc.getId() + 
				"]Remove listener:" + "name=" + listener.getName() + 
				";path=" + path);
		
		Map regMap = getListenerRegMap(path);
		if (regMap == null)
			throw new HDSException(HDSException.LISTENER_NOT_FOUND);

		// get the listener registration data		
		ListenerReg reg = (ListenerReg) regMap.get(path);
		if (reg == null)
			throw new HDSException(HDSException.LISTENER_NOT_FOUND);

		reg.removeListener(listener);
		// Empty registrations are dropped so that matchListeners no longer returns them.
		if (reg.isEmpty()) 
			regMap.remove(path); 
	}
	
	private void addPendingListeners() {
		for (int i = 0; i < _pendingListeners.size(); i++) {
			ListenerWrapper listener = (ListenerWrapper) _pendingListeners.get(i);
			addListener(listener);
		}
		
		_pendingListeners.clear();
	}
	
	/*
	 * Returns a list of listeners that match the given path
	 */
	List matchListeners(HDSPath path) throws HDSException {
		// Only concrete paths are matched. A star pattern is checked only against paths at the
		// same level, so it never matches a deeper or shallower node.
		if (path.hasStar())
			throw new HDSException("Internal Error. path should be absolute!");
		
		List arrReg = new ArrayList();
		
		ListenerReg reg = getListenerReg(path);
		if (reg != null)
			arrReg.add(reg);
		
		Map regMap = _starReg[path.getLevel()];
		
		// find matching
		for (Iterator it = regMap.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			HDSPath path2 = (HDSPath) entry.getKey();
			if (path2.match(path))
				arrReg.add(entry.getValue());
		}
		
		return arrReg;
	}
	
	/*
	 * Retrieves the event collection for a given source node,
	 * creating a new one if none is found
	 * 
	 * @param src the source node
	 * 
	 * @return the EventCollection
	 */
	EventCollection getEventCollection(HDSNodeImpl src) {
		// Keyed by the path string, so all events on one node path within a batch go into the same
		// collection.
		EventCollection ec = (EventCollection)_eventCollections.get(src.getPath().toString());

		if (ec == null) {
			// create a new event collection
			ec = new EventCollection(src);
			_eventCollections.put(src.getPath().toString(), ec);
		}
		
		return ec;
	}
	
	/*
	 * Clear the list of event collections
	 * 
	 */
	Map clearEvents() {
		// Hands off the current batch and starts an empty one. Callers do this under the document
		// lock and notify only after releasing it.
		Map temp = _eventCollections;
		_eventCollections = new LinkedHashMap();
		return temp;
	}
	
	
	/*
	 * Implementation of the interface to override. 
	 */
	public void deSerialize(String path, Map data) throws HDSException 
	{
		Map events;
		
		synchronized (this) {
			if (getLogger().isDebugEnabled())
				getLogger().debug(">>>deSerialize():path=" + path);

			// _busy stays true until notifyListeners has delivered this batch.
			_busy = true;
	        HDSPath hdsPath = HDSPath.getInstance(path);
	        internalSetChild(hdsPath, data);
			
	        events = clearEvents();
		}

		notifyListeners(events);
	}
	
	protected void notifyListeners(Map eventCollections) throws HDSException {
		// Matching runs under the document lock, but firing runs outside it, so a listener may add
		// or remove registrations while it handles an event.
		synchronized (_notifyListenersLock) {
			for (Iterator it = eventCollections.values().iterator(); 
				it.hasNext(); ) {
				
				EventCollection ec = (EventCollection) it.next();
				
				// iterate through listener reg map, under the lock that guards its changes
				List arrlisteners;
				synchronized (this) {
					arrlisteners = matchListeners(ec.getPath());
				}
				
				for (int i = 0; i < arrlisteners.size(); i++) {
					// get the listener registration data		
					ListenerReg reg = (ListenerReg) arrlisteners.get(i);
					
					// fire the events
					reg.fireEvent(ec);
					
					// A listener may have removed itself during fireEvent; an empty registration
					// is then dropped.
					synchronized (this) {
						if (reg.isEmpty()) {
							Map regMap = getListenerRegMap(reg.getPath());
							regMap.remove(reg.getPath()); 
						}
					}
				}
				
			}
				
			// de-activate events collections
			eventCollections.clear();
			
			// Listeners that were held back are registered only after the batch is delivered, so
			// they do not receive it.
			synchronized (this) {
				_busy = false;
				addPendingListeners();
			}
		}
	}

	public synchronized Map serialize(String path, boolean shallowCopy) {
		if (getLogger().isDebugEnabled())
			getLogger().debug(">>>serialize():path=" + path);

		HDSNode child = null;
		
		try {
			child = getChildByPath(HDSPath.getInstance(path));
		} catch (HDSException e) {
			// Any lookup failure is reported to the caller as IllegalArgumentException.
			throw new IllegalArgumentException("serialize():unable to find child by path:" + path);
		}
		// Only element nodes can be serialized to a map.
		if (child.getType() != ELEMENT_NODE)
			throw new IllegalArgumentException("serialize():" + path + " can not call serialize on attribute...!");
		return ((HDSElement)child).serialize(shallowCopy);
	}
	
}
