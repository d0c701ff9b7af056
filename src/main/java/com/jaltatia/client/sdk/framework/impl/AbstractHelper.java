package com.jaltatia.client.sdk.framework.impl;

import com.jaltatia.client.sdk.framework.CommunicationFacade;
import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.NotificationType;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKHelper;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.sdk.framework.Event;
import com.jaltatia.sdk.framework.impl.EventType;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.List;
import java.util.Map;

/**
 * An implementation of SDKHelper interface
 */
public abstract class AbstractHelper implements SDKHelper {

    private final SDKClientSession _clientSession;
    private final SDKObject _sdkObject;

    /**
     * Named after the runtime class, so each helper subclass logs under its own name.
     */
    private final Log _logger = LogFactory.getLog(this.getClass().getName());

    protected Log getLogger() {
        return _logger;
    }

    /**
     * Creates a new helper.
     *
     * @param o             SDKObject that helper assists
     * @param clientSession SDK ClientSession
     * @throws NullPointerException if <code>o</code> or <code>clientSession</code> is null
     */
    protected AbstractHelper(SDKObject o, SDKClientSession clientSession) {
        // Checked before anything else because the trace below calls getFullyQualifiedId, which
        // dereferences _sdkObject.
        if (o == null) {
            throw new NullPointerException("o cannot be null");
        }

        if (clientSession == null) {
            throw new NullPointerException("clientSession cannot be null");
        }

        _sdkObject = o;
        _clientSession = clientSession;

        // The guard avoids building the trace string when tracing is off.
        if (_logger.isTraceEnabled()) {
            _logger.trace("Helper <" + getClass().getName() + "> being created;path=" + getFullyQualifiedId());
        }
    }

    /**
     * Initialize the helper. Does nothing by default.
     */
    public void initialize() {
    }

    /**
     * Notifies event
     *
     * @param type EventType
     * @param evt  Event
     */
    public void notifyEvent(EventType type, Event evt) {
        if (type == null) {
            throw new NullPointerException("type cannot be null");
        }
        if (evt == null) {
            throw new NullPointerException("evt cannot be null");
        }

        // Events are fired through the session, not through the assisted object.
        _clientSession.fireEvent(type, evt);
    }


    /**
     * Returns the current ClientSession
     *
     * @return Current ClientSession
     */
    protected SDKClientSession getClientSession() {
        return _clientSession;
    }

    /**
     * Returns the communication facade of the current session
     *
     * @return Communication facade
     */
    protected CommunicationFacade getCommunicationFacade() {
        // Fetched from the session on every call rather than kept, so whatever facade the session
        // returns at call time is used.
        return _clientSession.getCommunicationFacade();
    }

    /**
     * Returns SDKObject  that helper assists
     *
     * @return SDKObject that helper assists
     */
    protected SDKObject getSDKObject() {
        return _sdkObject;
    }


    /**
     * Returns {@link SDKObject#getId()} of the object that helper belongs to
     *
     * @return String
     */
    protected String getId() {
        return _sdkObject.getId();
    }

    /**
     * Returns {@link SDKObject#getFullyQualifiedId()} of the object that helper belongs to
     * @return String
     */
    protected String getFullyQualifiedId() {
        return _sdkObject.getFullyQualifiedId();
    }

    /**
     * @see SDKObject#registerChildAddedListener(DataListener)
     */
    protected void registerChildAddedListener(DataListener listener) {
        _sdkObject.registerChildAddedListener(listener);
    }


    /**
     * @see SDKObject#registerChildAddedListener(String, DataListener)
     */
    protected void registerChildAddedListener(String node, DataListener listener) {
        _sdkObject.registerChildAddedListener(node, listener);
    }


    /**
     * @see SDKObject#registerChildRemovedListener(DataListener)
     */
    protected void registerChildRemovedListener(DataListener listener) {
        _sdkObject.registerChildRemovedListener(listener);
    }

    /**
     * @see SDKObject#registerValueModifiedListener(String, DataListener)
     */
    protected void registerValueModifiedListener(String attribute, DataListener listener) {
        _sdkObject.registerValueModifiedListener(attribute, listener);
    }


    /**
     * Registers <code>listener</code> to receive notifications when children
     * are added to the <code>attribute</code> event node of this object.
     *
     * @param attribute Event attribute
     * @param listener  Listener to receive event notifications.
     * @throws NullPointerException if <code>attribute</code> or <code>listener</code> is null
     */
    protected void registerEventNotificationListener(String attribute, DataListener listener) {
        if (attribute == null) {
            throw new NullPointerException("attribute cannot be null");
        }

        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }

        // Example: fully qualified id "root/a" and attribute "state" give "root/a/event/state".
        // This registers directly with the facade, not through the object's registerDataListener,
        // so the object does not record the listener and its cleanup does not unregister it.
        String node = getFullyQualifiedId() + "/" + "event" + "/" + attribute;
        getCommunicationFacade().registerDataListener(node, NotificationType.CHILD_ADDED, listener);

    }


    /**
     * @see SDKObject#createEvent(String)
     */
    protected SDKEvent createEvent(String id) {
        return _sdkObject.createEvent(id);
    }

    /**
     * @see SDKObject#sendEvent(SDKEvent)
     */
    protected void sendEvent(SDKEvent evt) {
        _sdkObject.sendEvent(evt);
    }

    /**
     * Gets attribute values from the object
     *
     * @return The Map containing attributes
     */
    protected Map getData() {
        // Reads the object's own node; the overload below reads a child path under it.
        return getCommunicationFacade().getData(getFullyQualifiedId());
    }


    /**
     * Gets attribute values from the object
     *
     * @param node The name of the node
     * @return The Map containing attributes
     * @throws NullPointerException if <code>node</code> is null
     */
    protected Map getData(String node) {
        if (node == null) {
            throw new NullPointerException("node cannot be null");
        }

        // Example: "root/a" and node "info" give "root/a/info".
        String dataID = getFullyQualifiedId() + "/" + node;
        return getCommunicationFacade().getData(dataID);
    }


    /**
     * Sends data to the object
     *
     * @param attribs The data to be sent to the object
     * @throws NullPointerException if <code>attribs</code> is null
     */
    protected void sendData(Map attribs) {
        if (attribs == null) {
            throw new NullPointerException("listener cannot be null");
        }

        // Sent to the object's own node; the overload below targets a child path.
        getCommunicationFacade().sendDataMessage(getFullyQualifiedId(), attribs);
    }


    /**
     * Sends data to the object
     *
     * @param node The name of the node
     * @param attribs The data to be sent to the object
     * @throws NullPointerException if <code>attribs</code> or <code>node</code> is null
     */
    protected void sendData(String node, Map attribs) {
        if (node == null) {
            throw new NullPointerException("attribs cannot be null");
        }

        if (attribs == null) {
            throw new NullPointerException("listener cannot be null");
        }

        // Example: "root/a" and node "info" send to "root/a/info".
        String dataID = getFullyQualifiedId() + "/" + node;
        getCommunicationFacade().sendDataMessage(dataID, attribs);
    }


    /**
     * @see SDKObject#getChildDataNodes()
     */
    protected List getChildDataNodes() {
        return _sdkObject.getChildDataNodes();
    }


    /**
     * @see SDKObject#getChildDataNodes(String)
     */
    protected List getChildDataNodes(String node) {
        return _sdkObject.getChildDataNodes(node);
    }


    /**
     * @see SDKObject#getChildDataAttributes()
     */
    protected List getChildDataAttributes() {
        return _sdkObject.getChildDataAttributes();
    }


    /**
     * @see SDKObject#getChildDataAttributes(String)
     */
    protected List getChildDataAttributes(String node) {
        return _sdkObject.getChildDataAttributes(node);
    }


    /**
     * @see SDKObject#getDataAttribute(String)
     */
    protected String getDataAttribute(String name) {
        return _sdkObject.getDataAttribute(name);
    }
}
