/*
 * Base class for the nodes of a document tree. Each node holds its name, parent, owning document
 * and a path. A child's path is built from its parent's path, and building a child records an
 * insert event. A later remove marks the node invalid. Public operations lock on the document
 * object and call assertValid first. Listener calls go to the document's registry, keyed by this
 * node's path.
 */
package com.jaltatia.client.hds.impl;

import com.jaltatia.client.hds.HDSDocument;
import com.jaltatia.client.hds.HDSElement;
import com.jaltatia.client.hds.HDSEvent;
import com.jaltatia.client.hds.HDSEventListener;
import com.jaltatia.client.hds.HDSException;
import com.jaltatia.client.hds.HDSNode;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * HDS Node abstraction base class for Element & Attribute.
 * 
 */
abstract class HDSNodeImpl implements HDSNode {
	private final String _name;
	protected HDSDocumentImpl _doc;
	private final HDSPath _path;
	protected HDSElementImpl _parent;
	private Object _userObj;
	/**
	 * Starts true and is cleared only by handleRemoveNode. After that, every assertValid-guarded
	 * method throws IllegalStateException.
	 */
	private boolean _valid = true;
	private final LogHelper _logHelper = new LogHelper(getClass().getName());

	protected final Log getLogger() {
		return _logHelper.getLogger();
	}

	public boolean isValid() {
		return _valid;
	}

	protected void assertValid() {
		// Uses the same document monitor that the public operations hold, so the check runs under
		// the lock those operations share.
		synchronized (_doc) {
			if (_valid == false)
				throw new IllegalStateException("Node with path "
						+ _path.toString()
						+ "is removed from the document. "
						+ "Pl. check if the node is valid!");
		}
	}

	public HDSDocument getDocument() {
		return _doc;
	}

	public String getPath() {
		return _path.toString();
	}

	public String getName() {
		return _name;
	}

	public HDSElement getParent() {
		return _parent;
	}

	public boolean isReadOnly() {
		return false;
	}

	public void setUserObject(Object obj) {
		_userObj = obj;
	}

	public Object getUserObject() {
		return _userObj;
	}

	public void removeNode() throws HDSException {
		synchronized (_doc) {
			assertValid();
			// A node without a parent, such as the document itself, is not detached, and the call
			// does nothing after the validity check.
			if (_parent != null)
				_parent.removeChild(_name);
		}
	}

	public void addListener(int filter, HDSEventListener listener) {
		synchronized (_doc) {
			assertValid();
			// clear bit 1 from the filter
			filter |= 1;
			// OR-ing with 1 and then XOR-ing with 1 always leaves bit 0 cleared. For example, 7
			// becomes 7 and then 6, and 6 becomes 7 and then 6.
			filter ^= 1;
			// The final true marks this as a node listener. ListenerReg.fireEvent drops such
			// listeners when this node's remove event is fired.
			getDocumentImpl().internalAddListener(getHDSPath(), filter,
					listener, true);
		}
	}

	public void removeListener(HDSEventListener listener) throws HDSException {
		synchronized (_doc) {
			assertValid();
			getDocumentImpl().internalRemoveListener(getHDSPath(), listener);
		}
	}

	public boolean hasListener(HDSEventListener listener) {
		synchronized (_doc) {
			assertValid();
			ListenerReg reg = getDocumentImpl().getListenerReg(getHDSPath());
			// A path with no registration yields null, which gives false.
			return reg != null && reg.hasListener(listener);
		}
	}

	void handleRemoveNode() {
		// The remove event is recorded before the node is flagged invalid.
		getEvent(HDSEvent.EVENT_REMOVE_NODE);
		_valid = false;
	}

	protected HDSEventImpl getEvent(int type) {
		// Fetches the document's event collection for this node and reuses an existing event of
		// the same type. A second call for the same type therefore adds no duplicate event.
		EventCollection ec = getDocumentImpl().getEventCollection(this);
		HDSEventImpl evt = ec.getEvent(type);
		if (evt == null) {
			evt = ec.addEvent(type);
		}
		return evt;
	}

	public String toString() {
		return getName();
	}

	public Collection getListeners() {
		synchronized (_doc) {
			assertValid();
			// Builds a fresh set of unwrapped listeners, so changing the returned collection does
			// not touch the registry.
			Set out = new HashSet();
			ListenerReg reg = getDocumentImpl().getListenerReg(_path);
			if (reg != null) {
				Set listeners = reg.getListeners();
				for (Iterator it = listeners.iterator(); it.hasNext();) {
					ListenerWrapper lw = (ListenerWrapper) it.next();
					out.add(lw.getListener());
				}
			}
			return out;
		}
	}

	/**
	 * With a parent, the document is taken from the parent and an insert event is queued. Without
	 * a parent, only an HDSDocument may be built, and its path comes from the name alone.
	 */
	HDSNodeImpl(HDSElementImpl parent, String name) {
		_parent = parent;
		_name = name;
		if (parent != null) {
			_doc = (HDSDocumentImpl) parent.getDocument();
			// For example, parent path "a" and name "c" give the path that appends "c" to "a" with
			// SEPARATOR between them.
			_path = _parent.getHDSPath().append(name);
			// handle add in parent
			getEvent(HDSEvent.EVENT_INSERT_NODE);
		} else {
			_path = HDSPath.getInstance(name);
			if (!(this instanceof HDSDocument))
				throw new IllegalArgumentException(
						"Only document can be created without parent node...!");
		}
	}

	HDSDocumentImpl getDocumentImpl() {
		return _doc;
	}

	HDSPath getHDSPath() {
		return _path;
	}

}
