/*
 * Adapts one HDS document, created under a login id, to the SDK data-store interface. It covers
 * attribute reads and writes, map-based add, get and remove of subtrees, listing of children and
 * attributes, XML export and change notifications. Most methods catch HDSException, log it and
 * return null or an empty list instead of throwing. register wraps each DataListener in an
 * HDSEventListenerWrapper, which subscribes itself to the document when it is built and turns HDS
 * callbacks into HDSNodeWrapper and HDSEventWrapper objects. The wrappers are kept in HDSListeners
 * so that unregister can find and detach them, and shutdown releases the document by the same id
 * that created it.
 */
package com.jaltatia.client.sdk.framework.impl;

import com.jaltatia.client.hds.HDSAbstractEventListener;
import com.jaltatia.client.hds.HDSAttribute;
import com.jaltatia.client.hds.HDSChildEvent;
import com.jaltatia.client.hds.HDSDocument;
import com.jaltatia.client.hds.HDSDocumentBuilder;
import com.jaltatia.client.hds.HDSElement;
import com.jaltatia.client.hds.HDSEvent;
import com.jaltatia.client.hds.HDSEventListener;
import com.jaltatia.client.hds.HDSException;
import com.jaltatia.client.hds.HDSNode;
import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.NotificationType;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKDataStoreConnector;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each instance serves the single document keyed by _documentId; _hdsDoc is set once in the
 * constructor, which throws rather than leave it null.
 */
public class SDKDataStoreConnectorImpl implements SDKDataStoreConnector {
    
    /**
     * The hds tree..
     */
    private HDSDocument _hdsDoc = null;
    
    /**
     * The internal list of registered hds lisetners 
     */
    private final HDSListeners _listeners = new HDSListeners();
    
    /**
     * The document id...
     */
    private final String _documentId;
    
    /**
     * The logger
     */
    private final Log _logger = LogFactory.getLog(getClass().getName());
    
    /**
     * Access to the logger...
     * @return the logger..
     */
    protected Log getLogger() {
        return _logger;
    }
    
    /**
     * Constructor
     * @param loginID
     */
    public SDKDataStoreConnectorImpl(String loginID)  {
        // A null id is rejected before any document is touched, so _documentId and the document
        // key are never null.
        if (loginID == null) {
            throw new IllegalArgumentException("loginID cannot be null");
        }
        _documentId = loginID;
        try {
            // The document is keyed by the login id, and shutdown later passes the same key to
            // removeDocument.
            _hdsDoc = HDSDocumentBuilder.getInstance().newDocument(loginID);
        } catch (HDSException e) {
            getLogger().error("Failed to create/retrieve a document for id = " + loginID, e);
            // Failing to obtain a document aborts construction with IllegalStateException, so a
            // connector that was built successfully always holds a document.
            throw new IllegalStateException("_hdsDoc will now be null - " + e.getMessage());
        }
    }
    
    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#register(java.lang.String, com.jaltatia.client.sdk.framework.NotificationType, com.jaltatia.client.sdk.framework.DataListener)
     */
    public void register(String node, 
                         NotificationType notificationType, 
                         DataListener listener) {
        
        if (getLogger().isTraceEnabled()) {
            getLogger().trace(
                "DataStoreConnector.register:id=" + listener.getID() + 
                ";type=" +  notificationType.toString());
        }
        
        // Building the wrapper is what subscribes it to _hdsDoc at node. Doing that inside the
        // _listeners lock stops a concurrent unregister from running between the subscription and
        // the list insertion.
        synchronized(_listeners) {
            // The wrapper is named after the listener's ID. Registering the same listener twice on
            // one node adds two wrappers, and each unregister call detaches only the first one
            // that find returns.
            _listeners.add(
                new HDSEventListenerWrapper(
                    listener.getID(),
                    _hdsDoc,
                    node,
                    notificationType,
                    listener
                    )
                );
        }
        
        
    }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#unregister(java.lang.String, com.jaltatia.client.sdk.framework.DataListener)
     */
    public void unregister(String node, 
                           DataListener listener) {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("DataStoreConnector.unregister:id=" + 
                listener.getID() + ";node=" + node);        
        }
        
        synchronized (_listeners) {
            // find matches on listener identity and on the document still reporting that wrapper
            // at node, so one DataListener registered on several nodes is told apart by node.
            HDSEventListener hdsListener = _listeners.find(node, listener);
            if (hdsListener != null) {
                try {
                    // The wrapper is detached from the document before it is dropped from the
                    // list. If removeListener throws, the error is logged and the wrapper is still
                    // removed from _listeners.
                    _hdsDoc.removeListener(node, hdsListener);
                } catch (HDSException e) {
                    getLogger().error("unregister - " + e.getMessage());
                }
            }
            _listeners.remove(hdsListener);
        }
    }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#getAttribute(java.lang.String)
     */
    public String getAttribute(String name) {
        String value = null;
        try {
            // A missing value is returned as null, the same result as when the lookup throws
            // HDSException.
            value = _hdsDoc.getAttrValue(name);
            if (value == null && getLogger().isTraceEnabled()) {
                getLogger().trace("getAttribute():" + name + " did not have any value");
            }
        } catch (HDSException e) {
            getLogger().error("getAttribute - " + e.getMessage());
        }
        return value;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#setAttribute(java.lang.String, java.lang.String)
     */
    public void setAttribute(String name, String value) {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("setAttribute:name" + name + "=" + value);
        }
        try {
            // Errors are logged and swallowed, so callers get no signal that the write failed.
            _hdsDoc.setAttrValue(name,value);
        } catch (HDSException e) {
            getLogger().error("setAttribute", e);
        }
    }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#addData(java.lang.String, java.util.Map)
     */
    public void addData(String dataID, Map params) {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("addData:id=" + dataID + "->" + params);
        }
        
        try {
            // The keys dataid and rootcause, which getInfo in the messaging connector reads as
            // message metadata, are removed from the caller's map before deserializing. They never
            // reach the tree, and the caller sees its map changed.
            params.remove("dataid");
            params.remove("rootcause");    
            _hdsDoc.deSerialize(dataID,params);
        } catch (HDSException e) {
            getLogger().error("addData", e);
        }
    }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#removeData(java.lang.String)
     */
    public void removeData(String dataID) {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("removeData:id=" + dataID);
        }
        
        try {
            // Removes the child named by dataID; any HDSException is only logged.
            _hdsDoc.removeChild(dataID);
        } catch (HDSException e) {
            getLogger().error("removeData", e);
        }
    }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#getData(java.lang.String)
     */
    @SuppressWarnings("unchecked")
    public Map getData(String dataID) {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("getData:id" + dataID);
        }
        
        // This reader has no HDSException handler; it returns whatever serialize yields for
        // dataID.
        return _hdsDoc.serialize(dataID,false);    
    }
    
    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#getChildNodes(String)
     */
    @SuppressWarnings("unchecked")
    public List getChildNodes(String dataID) {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("getChildNodes:id" + dataID);
        }
        
        // The list starts empty, so both an unknown dataID (a null element) and an HDSException
        // give an empty list rather than null.
        List items = new ArrayList();
        try {
            HDSElement parentNode = _hdsDoc.getElement(dataID);
            if (null != parentNode) {    
                Iterator it = parentNode.getChildren().iterator();
                while (it.hasNext()) {
                    // Every child is wrapped, whether element or attribute; getAttributes below
                    // returns the filtered form.
                    items.add(
                        new HDSNodeWrapper(
                            (HDSNode) it.next()
                            )
                        );
                }
            }
        } catch (HDSException e) {
            getLogger().error("getChildren", e);
        }
        return items;
    }
    
    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#getAttributes(String)
     */
    @SuppressWarnings("unchecked")
    public List getAttributes(String dataID) {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("getChildNodes:id" + dataID);
        }

        // Empty on an unknown element or on an HDSException, as in getChildNodes.
        List items = new ArrayList();
        try {
            HDSElement elem = _hdsDoc.getElement(dataID);
            if (null != elem) {
                Collection nodes = _hdsDoc.getElement(dataID).getChildren();
                for (Iterator it = nodes.iterator(); it.hasNext();) {
                    HDSNode node = (HDSNode)it.next();
                    // Only children of type ATTRIBUTE_NODE are kept. For an element with two
                    // attributes and one child element, the list has two entries.
                    if (node.getType() == HDSNode.ATTRIBUTE_NODE) {
                        items.add(new HDSNodeWrapper(node));
                    }
                }
            }

        }
        catch (HDSException e) {
            getLogger().error("getAttributes", e);
        }
        return items;
    }
    
    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#startup()
     */
    public void startup() {
        //Nothing to do
    }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#shutdown()
     */
    public void shutdown() {
       if (getLogger().isTraceEnabled()) {
           getLogger().trace("DataStoreConnector.shutdown()");
       }
       try {
           // Releases the builder's document under the login id the constructor used; startup has
           // nothing matching to undo.
           HDSDocumentBuilder.getInstance().removeDocument(_documentId);
       } catch (HDSException e) {
           getLogger().error("shutdown - " + e.getMessage());
       }
  }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataStoreConnector#getDataModel()
     */
    public String getDataModel() {
        try {
            // Renders the whole tree as XML; on HDSException control falls through to return null.
            return _hdsDoc.toXML(false);
        } catch (HDSException e) {
            getLogger().error("getDataModel - " + e.getMessage());
        }
        return null;
    }
    
    /**
     * This class wraps a DataListener as an HDS event listener.
     * It translates HDS events into SDK data events.
     */
    private static class HDSEventListenerWrapper extends HDSAbstractEventListener {
         
        private final DataListener _listener;
        /**
         * Used only to subscribe this wrapper in the constructor.
         */
        private final HDSDocument _hdsDoc;
        
        /**
         * The logger
         */
        private final Log _logger = LogFactory.getLog(getClass().getName());
        
        /**
         * Access to the logger..
         * @return the logger
         */
        protected Log getLogger() {
            return _logger;
        }
        
        /**
         * Constructor
         * @param name
         * @param listener
         */
        public HDSEventListenerWrapper(String name, 
                                       HDSDocument doc,
                                       String path, 
                                       NotificationType notificationType,
                                       DataListener listener) {
            // The listener's ID, passed in from register, becomes the HDS listener name.
            super(name);
            _listener = listener;
            _hdsDoc = doc;
            // Subscription happens in the constructor, so a wrapper listens at path from the
            // moment it exists. The NotificationType is passed as its int code.
            _hdsDoc.addListener(path, notificationType.intValue(), this);
        }
        
        /* (non-Javadoc)
         * @see com.jaltatia.client.hds.HDSAbstractEventListener#handleEvent(com.jaltatia.client.hds.HDSNode,
         *      com.jaltatia.client.hds.HDSEvent)
         */
        public void handleEvent(HDSNode src, HDSEvent evt) {
            // Each callback creates fresh wrappers around the source node and the event, so a
            // DataListener works through SDK types, with the raw event reachable only through
            // HDSEventWrapper.getHDSEvent.
            _listener.onDataChange(
                new HDSNodeWrapper(src),
                new HDSEventWrapper(evt)
                );
        }
        
        /**
         * Gets the wrapped DataListener
         */
        public DataListener getDataListener() {
            // HDSListeners.find matches on this value by identity.
            return _listener;
        }
    }
    
    
    /**
     * This class wraps HDSNode and implements SDKDataNode
     */
    private static class HDSNodeWrapper implements SDKDataNode {
         
        /**
         * Holds either an element or an attribute; isAttribute decides which methods are allowed.
         */
        private final HDSNode _node;
        
        /**
         * The logger
         */
        private final Log _logger = LogFactory.getLog(getClass().getName());
        
        /**
         * Accessor for _logger
         * @return  _logger
         */
        protected Log getLogger() {
            return _logger;
        }
        
        /**
         * Constructor
         * @param node
         */
        public HDSNodeWrapper(HDSNode node) {
            _node = node;
        }
        
        /* (non-Javadoc)
         * @see com.jaltatia.client.sdk.framework.SDKDataNode#getId()
         */
        public String getId() {
            // The HDS node name serves as the SDK id.
            return _node.getName();
        }

        /* (non-Javadoc)
         * @see com.jaltatia.client.sdk.framework.SDKDataNode#getChildren()
         */
        public Collection getChildren() {
            // Methods meant for elements throw IllegalStateException on attribute nodes before the
            // cast to HDSElement is reached.
            if (isAttribute()) {
                throw new IllegalStateException(
                    "Node is an attribute Node"
                    );
            }
            Collection list = new ArrayList();
            // Children are wrapped into a new list on each call, so changing the returned
            // collection does not touch the tree.
            for (Iterator i = ((HDSElement)_node).getChildren().iterator();i.hasNext();) {
                list.add(
                    new HDSNodeWrapper((HDSNode)i.next())
                    );
            }
            return list;
        }
        
        /* (non-Javadoc)
         * @see com.jaltatia.client.sdk.framework.SDKDataNode#getChildNode(String)
         */
        public SDKDataNode getChildNode(String name) {
            if (isAttribute()) {
                throw new IllegalStateException("Node is an attribute Node");
            }
            try {
                HDSNode node = ((HDSElement)_node).getChild(name);
                // A missing child gives null, and so does an HDSException once it has been logged.
                if (node == null) {
                    return null;
                }
                return new HDSNodeWrapper(node);
            } catch (HDSException e) {
                getLogger().error("getChildNode", e);
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.jaltatia.client.sdk.framework.SDKDataNode#getAttributeValue(java.lang.String)
         */
        public String getAttributeValue(String name) {
            // Attribute lookup is valid only on elements. It returns the named attribute's value,
            // or null on HDSException.
            if (isAttribute()) {
                throw new IllegalStateException(
                    "getValue():" + name + " Node is an attribute Node"
                    );
            }
            try {
                return ((HDSElement)_node).getAttrValue(name);
            } catch (HDSException e) {
                getLogger().error("getAttributeValue", e);
            }
            return null;
        }

        /* (non-Javadoc)
         * @see com.jaltatia.client.sdk.framework.SDKDataNode#getValue()
         */
        public String getValue() {
            // The reverse guard: only attribute nodes have a value, and the cast to HDSAttribute
            // below relies on this check.
            if (!isAttribute()) {
                throw new IllegalStateException(
                    "getValue():" + _node.getName() + "is not an attribute!"
                    );
            }
            
            return ((HDSAttribute)_node).getValue();
        }

        /* (non-Javadoc)
         * @see com.jaltatia.client.sdk.framework.SDKDataNode#isAttribute()
         */
        public boolean isAttribute() {
            return (_node.getType() == HDSNode.ATTRIBUTE_NODE);
        }
    }
    
    /**
     * This class wraps HDSEvent and implements SDKDataEvent
     */
    private static class HDSEventWrapper implements SDKDataEvent {
        private final HDSEvent _event;
        
        /**
         * Constructor
         * @param event
         */
        public HDSEventWrapper(HDSEvent event) {
            _event = event;
        }
        
        /**
         * @return _event   the wrapped HDS event object
         */
        public HDSEvent getHDSEvent() {
            return _event;
        }

        /* (non-Javadoc)
         * @see com.jaltatia.client.sdk.framework.SDKDataEvent#getItems()
         */
        public Collection getItems() {
            // getItems requires the wrapped event to be an HDSChildEvent; any other event type
            // makes this cast throw ClassCastException. Each child is wrapped as an HDSNodeWrapper
            // in a new list.
            HDSChildEvent nodes = (HDSChildEvent)_event;
            Collection list = new ArrayList();
            for (Iterator it = nodes.getChildren().iterator();it.hasNext();) {
                list.add(
                    new HDSNodeWrapper((HDSNode)it.next())
                    );
            }
            return list;
        }
    }
    
    /**
     * List of registered HDS event listener wrappers. In addition to the usual
     * ArrayList methods it can look up the HDSEventListener associated with a
     * DataListener, so that it can be removed.
     */
    private class HDSListeners extends ArrayList {

        /**
         * This methods searches for the associated HDSEventListener with the
         * given DataListener on the given node.
         * @param node the node the listener was registered on
         * @param listener whose mapped object needs to be found
         * @return HDSEventListener object that is associated with the given
         *         DataListener, or null
         */
        public HDSEventListener find(String node, DataListener listener) {
            // A linear scan over all wrappers. The only caller, unregister, holds the _listeners
            // lock, and the class is an inner class so that it can reach the enclosing _hdsDoc.
            for (Iterator i = iterator(); i.hasNext();) {
                HDSEventListenerWrapper wrapper = 
                    (HDSEventListenerWrapper) i.next();
                // Example: for listener l registered on nodes A and B, find(B, l) skips the A
                // wrapper when the document does not report it at B.
                if (wrapper.getDataListener() == listener && _hdsDoc.hasListener(node, wrapper)) {
                    return wrapper;
                }
            }
            // With no match, unregister skips removeListener.
            return null;
        }
    }  
}
