package com.jaltatia.client.sdk.framework.impl;

import com.jaltatia.client.sdk.framework.CommunicationFacade;
import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.NotificationType;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.constants.ServerEventDefinitions;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract implementation that all SDKObjects need to extend from.
 * This class provides functionality for holding listener instances
 * and handling common functionality before and after messages are
 * received and sent.
 */

public abstract class AbstractObject implements SDKObject {

    /**
     * The unique ID of the object
     */
    private final String _id;

    /**
     * ID of the object including the object's parent in the format: <parent id>/<child id>
     */
    private final String _fqid;

    /**
     * The parent SDKObject
     */
    private final SDKObject _parent;

    /**
     * The client session associated with the object
     */
    private final SDKClientSession _clientSession;

    /**
     * All of the references in this SDKObject
     */
    private final Map _references = new LinkedHashMap();

    /**
     * The list of all children references in this SDKObject
     */
    private final Map _childReferences = new LinkedHashMap();


    /**
     * Any <code>DataListener</code> that are registered for
     * this object and all its children.
     */
    private final Map _dataListeners = new HashMap();


    /**
     * Logger for this class instance
     */
    private final Log _logger = LogFactory.getLog(this.getClass().getName());

    /**
     * Retrieves this class' _logger
     */
    protected Log getLogger() {
        return _logger;
    }

    /**
     * @param id Id of the object.
     * @param parent Parent object of this object (null if this is top level object).
     * It will be used to create {@link #getFullyQualifiedId()} for this object.
     * @param session Client session of the object (null if created by tests without
     * session).
     */
    protected AbstractObject(String id, SDKObject parent,
                             SDKClientSession session) {
        // The id is required because it forms the fully qualified id and the key under which a
        // parent holds this object.
        if (null == id) {
            throw new IllegalArgumentException("id can't be null");
        }

        _id = id;
        _parent = parent;
        _clientSession = session;

        // A top-level object's fully qualified id is its own id. A child's is the parent's id plus
        // "/" plus its own, so parent "root" and id "a" give "root/a".
        if (parent == null) {
            _fqid = id;
        } else {
            // Create FQ ID of this object.
            _fqid = _parent.getFullyQualifiedId() + "/" + _id;
            // Runs before any subclass constructor body, so the parent holds this object before
            // subclass fields are set.
            parent.addChildReference(id, this);
        }

        if (_logger.isTraceEnabled()) {
            _logger.trace("<" + getClass().getName() +
                    "> being created;path=" + _fqid);
        }
    }

    /**
     * Constructor to be used by UTs to create kid object without
     * any relationships.
     */
    public AbstractObject(String id) {
        // With no session and no parent, the session-dependent methods below return early with
        // null or do nothing.
        this(id, null, null);
    }


    /**
     * Returns the ID of this object.
     *
     * @return The ID of this object.
     */
    public String getId() {
        return _id;
    }

    public SDKObject getParent() {
        return _parent;
    }

    public SDKClientSession getClientSession() {
        return _clientSession;
    }

    public String getFullyQualifiedId() {
        return _fqid;
    }


    /**
     * Registers a reference for a child node in this SDKObject
     *
     * @param name the reference to register.
     * @param o    the object you wish to get later on with a call to <code>getReference</code>
     */
    public void addChildReference(String name, Object o) {
        if (name == null) {
            throw new NullPointerException("name cannot be null");
        }

        // Both maps are guarded by the _references lock. A child is also put in _references so
        // getReference finds it. Reusing a name replaces the earlier entry.
        synchronized (_references) {
            _childReferences.put(name, o);
            _references.put(name, o);
        }
    }


    /**
     * Registers a reference in this SDKObject
     *
     * @param name the reference to register.
     * @param o    the object you wish to get later on with a call to <code>getReference</code>
     */
    public void addReference(String name, Object o) {
        if (name == null) {
            throw new NullPointerException("name cannot be null");
        }

        synchronized (_references) {
            // Plain references are not child references, so removeReference and
            // removeAllReferences drop them without calling cleanup.
            _references.put(name, o);
        }
    }

    /**
     * Clean up call that will be called when this instance is going to be removed.
     * It removes references, removes data listeners that are assigned to this or
     * child instances.
     */
    public void cleanup() {
        if (getLogger().isTraceEnabled()) {
            getLogger().trace("<" + this.getClass().getName() +
                    "> being removed;path=" + _fqid);
        }

        // Without a session nothing was registered with the facade, so there is nothing to
        // unregister. References are left as they are.
        if (_clientSession == null) {
            // this is UT object, created previously, just return
            return;
        }

        // Children are cleaned up first, recursively, before this object's own listeners are
        // unregistered.
        this.removeAllReferences();


        // The map is keyed by listener with the path as value, so each listener is unregistered
        // from the last path it was registered on.
        synchronized (_dataListeners) {
            Iterator i = _dataListeners.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                try {
                    getCommunicationFacade().unRegisterDataListener((String) entry.getValue(), (DataListener) entry.getKey());
                } catch (IllegalStateException ise) {
                    // If this throws, the loop stops: later listeners stay registered and the map
                    // is not cleared.
                    throwCommunicationException(ise);
                }
            }

            // all data listeners from this object and child objects removed.
            _dataListeners.clear();
        }
    }


    /**
     * As described by {@link SDKObject#removeAllReferences()}
     */
    public void removeAllReferences() {
        // Every SDKObject child gets cleanup while this lock is held. Other values are just
        // dropped.
        synchronized (_references) {
            Iterator i = _childReferences.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                if (entry.getValue() instanceof SDKObject) {
                    SDKObject o = (SDKObject) entry.getValue();
                    o.cleanup();
                }
            }

            // all child objects that implements SDKObject removed
            _childReferences.clear();
            _references.clear();
        }

    }

    /**
     * As described by {@link SDKObject#removeReference(String)}
     * If the registered child reference implements <code>SDKObject</code>
     * it is also cleaned up.
     */
    public void removeReference(String name) {
        if (name == null) {
            throw new NullPointerException("name cannot be null");
        }

        synchronized (_references) {

            // Only SDKObject children are cleaned up; a plain reference with the same name is only
            // removed from the map.
            if (_childReferences.get(name) instanceof SDKObject) {
                SDKObject o = (SDKObject) _childReferences.get(name);
                o.cleanup();
                _childReferences.remove(name);
            }

            _references.remove(name);
        }
    }

    public Object getReference(String name) {
        if (name == null) {
            throw new NullPointerException("name cannot be null");
        }

        synchronized (_references) {
            // Returns null both for an unknown name and for a name stored with a null value.
            return _references.get(name);
        }
    }


    private String getFullyQualifiedAttributeName(String name) {
        return getFullyQualifiedId() + "/" + name;
    }

    public String getDataAttribute(String name) {
        // The session check comes before the name check, so without a session a null name returns
        // null instead of throwing.
        if (_clientSession == null) {
            // this is UT object, created previously, just return
            return null;
        }

        if (name == null) {
            throw new NullPointerException("name cannot be null");
        }

        try {
            // The path is the fully qualified id plus "/" plus the name, so "root/a" and "state"
            // read "root/a/state".
            return getCommunicationFacade().getAttribute(getFullyQualifiedAttributeName(name));
        } catch (IllegalStateException ise) {
            throwCommunicationException(ise);
            // Reached only if throwCommunicationException returns normally.
            return null;
        }
    }

    public void setDataAttribute(String name, String value) {
        if (_clientSession == null) {
            // this is UT object, created previously, just return
            return;
        }
        if (name == null) {
            throw new NullPointerException("name cannot be null");
        }

        if (value == null) {
            throw new NullPointerException("value cannot be null");
        }

        try {
            getCommunicationFacade().setAttribute(getFullyQualifiedAttributeName(name), value);
        } catch (IllegalStateException ise) {
            throwCommunicationException(ise);
        }
    }

    public SDKEvent createEvent(String name) {
        if (_clientSession == null) {
            // this is UT object, created previously, just return
            return null;
        }
        if (name == null) {
            throw new NullPointerException("name cannot be null");
        }

        try {
            // Stamps the sender's id and fully qualified id on the event so receivers can tell
            // which object sent it.
            SDKEvent evt = getCommunicationFacade().createEvent(name);
            evt.setAttribute("id", getId());
            evt.setAttribute("fqid", getFullyQualifiedId());
            return evt;
        } catch (IllegalStateException ise) {
            throwCommunicationException(ise);
            return null;
        }

    }

    public void sendEvent(SDKEvent event) {
        if (_clientSession == null) {
            // this is UT object, created previously, just return
            return;
        }
        if (event == null) {
            throw new NullPointerException("event cannot be null");
        }

        try {
            getCommunicationFacade().sendEvent(event);
        } catch (IllegalStateException ise) {
            throwCommunicationException(ise);
        }

    }

    protected String convertToString(String o) {
        return o;

    }

    /**
     * Null and non-numeric input both give 0; non-numeric input is also logged as an error.
     * Example: "12" gives 12, "x" gives 0. Values outside int range, such as "3000000000", also
     * fail and give 0.
     */
    protected int convertToint(String o) {
        if (o == null) {
            return 0;

        }

        int ret = 0;
        try {
            ret = Integer.valueOf(o);
        } catch (NumberFormatException nfe) {
            getLogger().error(o + " is not a number", nfe);
        }

        return ret;
    }


    /**
     * Same rules as convertToint with long range: null or non-numeric input gives 0.
     */
    protected long convertTolong(String o) {
        if (o == null) {
            return 0;

        }

        long ret = 0;
        try {
            ret = Long.valueOf(o);
        } catch (NumberFormatException nfe) {
            getLogger().error(o + " is not a number", nfe);
        }

        return ret;
    }

    /**
     * Boolean.valueOf is true only for "true" in any letter case; every other value, including "1"
     * and "yes", gives false.
     */
    protected boolean convertToboolean(String o) {
        if (o == null) {
            return false;

        }

        return (Boolean.valueOf(o)).booleanValue();
    }

    /**
     * Examples: "en" gives language "en"; "en_US" gives "en" and "US"; "en_US_X" also gives
     * variant "X". "en_" gives an empty country. Null or empty input gives null.
     */
    protected Locale convertToLocale(String o) {
        // expected form: language[_country[_variant]]
        if ((o == null) || (o.length() == 0)) {
            return null;
        }

        char SEP = '_';

        String language = "";
        String country = "";
        String variant = "";
        int i;
        int j;

        i = o.indexOf(SEP);
        if (i == -1) {
            language = o;
            return new Locale(language);
        }

        // i != -1
        language = o.substring(0, i);
        // The search starts after the first separator, so "en__X" gives an empty country and
        // variant "X".
        j = o.indexOf(SEP, i + 1);

        if (j != -1) {
            // j != -1
            country = o.substring(i + 1, j);

            if (j + 1 < o.length()) {
                variant = o.substring(j + 1);
            }

            return new Locale(language, country, variant);
        }

        //j == -1
        if (i + 1 < o.length()) {
            country = o.substring(i + 1);
        }

        return new Locale(language, country);

    }


    protected Date convertToDate(String o) {
        if (o == null) {
            return null;

        }

        // The string holds milliseconds since the epoch. Non-numeric input becomes 0, the epoch
        // itself.
        return new java.util.Date(convertTolong(o));
    }

    protected void validateNotNull(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }

    }

    /**
     * @see SDKObject#getReferences()
     */
    public Map getReferences() {
        // Returns the live map that the add and remove methods lock on, not a copy. Callers
        // iterating it should hold the same lock.
        return _references;
    }

    public String toString() {
        return getId();
    }

    protected String paramValue(Object o) {
        if (o == null) {
            return "null";

        }

        return o.toString();
    }

    private CommunicationFacade getCommunicationFacade() {
        // Returns null without a session. The public methods check the session before reaching
        // here.
        if (_clientSession == null) {
            // Allow to use without clientsession
            return null;
        }
        return _clientSession.getCommunicationFacade();
    }


    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKObject#getChildDataNodes()
     */
    public List getChildDataNodes() {
        if (_clientSession == null) {
            // this is UT object, return null
            return null;
        }

        try {
            return getCommunicationFacade().getChildNodes(getFullyQualifiedId());
        } catch (IllegalStateException ise) {
            throwCommunicationException(ise);
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKObject#getChildDataNodes(String)
     */
    public List getChildDataNodes(String node) {
        if (_clientSession == null) {
            // this is UT object, return null
            return null;
        }

        // Example: "root/a" and node "lines" give "root/a/lines".
        String path = getFullyQualifiedId() + "/" + node;

        try {
            return getCommunicationFacade().getChildNodes(path);
        } catch (IllegalStateException ise) {
            throwCommunicationException(ise);
            return null;
        }
    }


    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKObject#getChildDataAttributes()
     */
    public List getChildDataAttributes() {
        try {
            return getCommunicationFacade().getAttributes(getFullyQualifiedId());
        } catch (IllegalStateException ise) {
            throwCommunicationException(ise);
            return null;
        }
    }


    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKObject#getChildDataAttributes(String)
     */
    public List getChildDataAttributes(String node) {
        if (node == null) {
            throw new NullPointerException("node cannot be null");
        }

        String path = getFullyQualifiedId() + "/" + node;

        try {
            return getCommunicationFacade().getAttributes(path);
        } catch (IllegalStateException ise) {
            throwCommunicationException(ise);
            return null;
        }
    }


    /**
     * The facade registration happens before the listener is recorded. The map is keyed by
     * listener, so registering the same listener on a second path keeps only the second path for
     * cleanup.
     */
    public void registerDataListener(String path, NotificationType notificationType, DataListener listener) {
        if (_clientSession == null) {
            // this is UT object, return
            return;
        }

        try {
            getCommunicationFacade().registerDataListener(path, notificationType, listener);
        } catch (IllegalStateException ise) {
            throwCommunicationException(ise);
        }

        // store the dataListeners here for cleanup on descruction
        synchronized (_dataListeners) {
            // keyed by listener
            _dataListeners.put(listener, path);
        }
    }

    /**
     * Registers <code>listener</code> to receive notifications when a child
     * object is added to this object and to any of its children.
     *
     * @param listener Listener to receive the notification.
     * @throws NullPointerException if <code>listener</code> is null.
     */
    public void registerChildAddedListener(DataListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }

        registerDataListener(getFullyQualifiedId(), NotificationType.CHILD_ADDED, listener);
    }

    /**
     * Registers <code>listener</code> to receive notifications when a child
     * object is added to this object and any of its children for the
     * <code>node</code> node.
     *
     * @param node     Node to register listener for
     * @param listener Listener to receive the notification.
     * @throws NullPointerException if <code>node</code> or <code>listener</code> is null.
     */
    public void registerChildAddedListener(String node, DataListener listener) {
        if (node == null) {
            throw new NullPointerException("node cannot be null");
        }

        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }

        registerDataListener(getFullyQualifiedId() + "/" + node, NotificationType.CHILD_ADDED, listener);
    }

    /**
     * Registers <code>listener</code> to receive notifications when a child
     * object is removed from this object or any of its children.
     *
     * @param listener Listener to receive the notification.
     * @throws NullPointerException if <code>listener</code> is null.
     */
    public void registerChildRemovedListener(DataListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }

        registerDataListener(getFullyQualifiedId(), NotificationType.CHILD_REMOVED, listener);
    }

    /**
     * Registers <code>listener</code> to receive notifications for when the
     * value of <code>attribute</code> changes for this object.
     *
     * @param attribute Attribute to register listener for
     * @param listener  Listener to receive the notification.
     * @throws NullPointerException if <code>attribute</code> or <code>listener</code> is null.
     */
    public void registerValueModifiedListener(String attribute, DataListener listener) {
        if (attribute == null) {
            throw new NullPointerException("attribute cannot be null");
        }

        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }

        String node = getFullyQualifiedId() + "/" + attribute;
        registerDataListener(node, NotificationType.VALUE_MODIFIED, listener);
    }


    protected void registerServerNotificationListener(String node) {
        // Example: id "root/a" with node "lines" gives "root/a/lines/event"; with a null node it
        // gives "root/a/event".
        String fqNodeId = getFullyQualifiedId();    // self-fqid
        if (node != null) {
            // Build fqid like {self-fqid}/{node}/event
            fqNodeId = fqNodeId + "/"
                    + node + "/" + "event";
        } else {
            // Build fqid like {self-fqid}/event
            fqNodeId = fqNodeId + "/"
                    + "event";
        }


        // A new listener instance is created per call, so each call adds its own registration, and
        // each is unregistered at cleanup.
        registerDataListener(fqNodeId, NotificationType.CHILD_ADDED, new DefaultEventNotificationListener());
    }


    /**
     * Read-only view over a notification data node. The accessors return the node's values for
     * fixed attribute names.
     */
    protected static class ServerNotification {
        private final SDKDataNode _node;

        public ServerNotification(SDKDataNode node) {
            if (node == null) {
                throw new NullPointerException("node cannot be null");
            }

            _node = node;
        }

        public String getNodeId() {
            return _node.getId();
        }

        public String getTimeStamp() {
            return _node.getAttributeValue("event.sent");
        }

        public String getName() {
            return _node.getAttributeValue("event.name");
        }

        public String getRootCause() {
            return _node.getAttributeValue("rootcause");
        }

        public String getMessage() {
            return _node.getAttributeValue("event.message");
        }

        public String toString() {
            return getName();
        }

        public String getAttribute(String attr) {
            return _node.getAttributeValue(attr);
        }

        /**
         * Collects only direct children that are attributes, keyed by their id; other children are
         * skipped.
         */
        public Map getAttributes() {
            Collection children = _node.getChildren();
            Map ret = new HashMap();

            Iterator i = children.iterator();
            while (i.hasNext()) {
                SDKDataNode node = (SDKDataNode) i.next();
                if (node.isAttribute()) {
                    ret.put(node.getId(), node.getValue());
                }
            }

            return ret;
        }
    }

    /**
     * An inner class so it can call this object's handleServerNotification, which subclasses
     * override.
     */
    private class DefaultEventNotificationListener implements DataListener {
        public void onDataChange(SDKDataNode node, SDKDataEvent event) {
            // Need to go thru items since this event might be multi node event
            Iterator it = event.getItems().iterator();

            // One data event can carry several nodes, and each item becomes its own notification.
            while (it.hasNext()) {
                SDKDataNode item = (SDKDataNode) it.next();
                handleServerNotification(new ServerNotification(item));
            }
        }

        public String getID() {
            // Fixed id shared by every instance of this listener.
            return "defaulteventnotificationlistener";
        }
    }

    /**
     * This method will be called for each OperationFailed server notification.
     * It is called instead of handleServerNotificationEx.
     * <p/>
     * Override if operation status is needed.
     * <p/>
     */
    protected void handleOperationFailed(Map eventdata) {
    }


    /**
     * This method will be called for each OperationSucceeded server notification.
     * It is called instead of handleServerNotificationEx.
     * <p/>
     * Override if operation status is needed.
     * <p/>
     */
    protected void handleOperationSucceeded(Map eventdata) {
    }

    /**
     * This method will be called for each server notification except notifications for
     * operation status which are handled by handleOperationFailed and handleOperationSucceeded.
     * <p/>
     * This can also be thought as generic notification extension to handleServerNotification
     * <p/>
     * Override if server notifications are needed.
     */
    protected void handleServerNotificationEx(ServerNotification notification) {
    }

    /**
     * This method will be called for each server notification
     * received by this object or on behalf of this object.
     * <p/>
     * Override if server notifications are needed.
     */
    protected void handleServerNotification(ServerNotification notification) {

        if (_logger.isTraceEnabled()) {
            _logger.trace("handleServerNotification : " + notification.toString());
        }

        // Only "OperationStatus" notifications with status FAILED or SUCCESSFUL go to the
        // dedicated handlers. Any other status, and every other name, goes to
        // handleServerNotificationEx.
        if (notification.getName().equals("OperationStatus")) {
            // The map passed on uses the keys operationname, reason, majorcode and minorcode.
            Map ht = new HashMap();

            ht.put("operationname",
                    notification.getAttribute("operation.name"));
            ht.put("reason", notification.getAttribute("operation.reason"));
            ht.put("majorcode",
                    notification.getAttribute("operation.major"));
            ht.put("minorcode",
                    notification.getAttribute("operation.minor"));

            // check status of operation
            if (notification.getAttribute("operation.status").equals(
                    ServerEventDefinitions.OperationStatusEvent.OperationStatusEnum.FAILED.toString())) {
                handleOperationFailed(ht);
            } else if (notification.getAttribute("operation.status").equals(
                    ServerEventDefinitions.OperationStatusEvent.OperationStatusEnum.SUCCESSFUL.toString())) {
                handleOperationSucceeded(ht);
            } else {
                // handle other notifications.
                handleServerNotificationEx(notification);
            }
        } else {
            // handle other notifications.
            handleServerNotificationEx(notification);
        }
    }


    protected void validateOperation(String operationName) {
        if (_clientSession == null) {
            // this is UT object, return
            return;
        }

        // Example: "root/a" and operation "start" give "root/a/operations/start".
        String operationId = getFullyQualifiedId() + "/"
                + "operations" + "/" + operationName;

        String operationValue = null;
        try {
            operationValue = getCommunicationFacade().getAttribute(operationId);
        } catch (IllegalStateException ise) {
            throwCommunicationException(ise);
        }

        if (operationValue != null) {
            if (!convertToboolean(operationValue)) {
                // operation not supported; not reported as an error
            }
        }
    }


    /**
     * Throws CommunicationException from IllegalStateException
     *
     * @param throwable the original exception
     */
    protected abstract void throwCommunicationException(Throwable throwable);
}
