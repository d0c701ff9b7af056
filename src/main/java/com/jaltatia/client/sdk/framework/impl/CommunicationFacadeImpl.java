/*
 * Joins a messaging connector and a data-store connector behind one facade and guards each call
 * with a connection state. The constructor creates both connectors through overridable hooks and
 * registers inner listeners. These copy incoming data events into the data store and change the
 * state on shutdown and connection events. It then records a connected status under the login id
 * and only at the end marks itself initialized. Public methods reject null arguments, call
 * validateState with read set for lookups and listener registration and cleared for writes, then
 * delegate to one connector.
 */
package com.jaltatia.client.sdk.framework.impl;

import com.jaltatia.client.sdk.framework.CommunicationFacade;
import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.EventListener;
import com.jaltatia.client.sdk.framework.NotificationType;
import com.jaltatia.client.sdk.framework.SDKDataStoreConnector;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKEventType;
import com.jaltatia.client.sdk.framework.SDKMessagingConnector;
import com.jaltatia.ic.client.sdk.core.impl.WebSessionContext;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;
import com.jaltatia.util.manage.ManagedStartupException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunicationFacadeImpl
    implements CommunicationFacade
{
    /**
     * Named after the runtime class, so a subclass logs under its own name.
     */
    private final Log _logger = LogFactory.getLog(getClass().getName());

    protected Log getLogger()
    {
        return _logger;
    }

    /**
     * A fixed set of four instances behind a private constructor; states are compared by identity,
     * and toString gives the lowercase name.
     */
    private static final class State
    {
        private final String _name;

        private State(String name)
        {
            _name = name;
        }

        public String toString()
        {
            return _name;
        }

        public static final State UNINITIALIZED = new State("uninitialized");
        public static final State INITIALIZED = new State("initialized");

        public static final State DISABLED = new State("disabled");
        public static final State UNUSABLE = new State("unusable");

    }

    /**
     * Starts uninitialized, so every validating call fails until the constructor finishes.
     */
    private State _state = State.UNINITIALIZED;

    /**
     * Rejects null so that validateState always sees one of the four constants.
     */
    protected void setState(State state)
    {
        if (state == null)
        {
            throw new NullPointerException("state cannot be null");
        }
        _state = state;
    }

    /**
     * INITIALIZED allows everything and UNINITIALIZED rejects every call; UNUSABLE and DISABLED
     * still allow reads but reject writes. For example, after a LOST event getData still returns,
     * while setAttribute throws IllegalStateException saying communication is lost.
     */
    protected void validateState(boolean read)
    {
        if (_state == State.UNINITIALIZED)
        {
            throw new IllegalStateException("Communication not initialized. Try later.");
        }
        if (_state == State.UNUSABLE && !read)
        {
            throw new IllegalStateException("Communication unusable. Client-Server communication may be shutdown/disconnected.");
        }
        if (_state == State.DISABLED && !read)
        {
            throw new IllegalStateException("Communication disabled. Client-Server communication is lost.");
        }
    }

    private final SDKMessagingConnector _messagingConnector;
    private final SDKDataStoreConnector _dataStoreConnector;

    private final WebSessionContext _webContext;

    public CommunicationFacadeImpl(WebSessionContext webContext) throws IOException, InterruptedException
    {
        if (webContext == null)
        {
            throw new NullPointerException("WebContext");
        }
        _webContext = webContext;

        // Both connectors come from overridable hooks that run before any subclass field is
        // initialized. The messaging connector is built first because the registrations below need
        // it.
        _messagingConnector = initMessagingConnector(getWebContext());
        _dataStoreConnector = initDataStoreConnector(getWebContext());

        //Register for actions
        _messagingConnector.register(SDKEventType.DATA_ADD, new DataAddListener());
        _messagingConnector.register(SDKEventType.DATA_REMOVE, new DataRemoveListener());
        _messagingConnector.register(SDKEventType.DATA_CHANGE, new DataChangeListener());
        _messagingConnector.register(SDKEventType.EVENT_NOTIFICATION, new EventNotificationListener());

        // A SHUTDOWN message moves the facade to UNUSABLE.
        _messagingConnector.register(SDKEventType.SHUTDOWN, new ForcedShutdownListener());

        // Three separate instances of the same listener class; each one picks the state to set
        // from the event id.
        _messagingConnector.register(SDKEventType.CONNECTED, new ConnectionStatusChangeListener());
        _messagingConnector.register(SDKEventType.DISCONNECTED, new ConnectionStatusChangeListener());
        _messagingConnector.register(SDKEventType.LOST, new ConnectionStatusChangeListener());

        // Mark data store connector as connected
        _dataStoreConnector.addData(getWebContext().getLoginId(), createConnectionStatusMessage(SDKEventType.CONNECTED.strValue()));

        // The state becomes INITIALIZED only after the connectors exist, the listeners are
        // registered and the connected status is stored; an exception in any earlier step
        // propagates out of the constructor.
        setState(State.INITIALIZED);
    }

    /**
     * Hook for subclasses; the default keys the store on the context's login id.
     */
    protected SDKDataStoreConnector initDataStoreConnector(WebSessionContext webContext)
    {
        return new SDKDataStoreConnectorImpl(webContext.getLoginId());
    }

    protected SDKMessagingConnector initMessagingConnector(WebSessionContext webContext) throws IOException, InterruptedException
    {
        return new SDKMessagingConnectorImpl(webContext);
    }

    public WebSessionContext getWebContext()
    {
        return _webContext;
    }

    public SDKEvent createEvent(String eventName)
    {
        if (eventName == null)
        {
            throw new NullPointerException("eventName cannot be null");
        }
        // Treated as a write, so events cannot be created while UNUSABLE or DISABLED even though
        // nothing is sent here.
        validateState(false);
        return new SDKEventImpl(eventName);
    }

    public String getAttribute(String name)
    {
        if (name == null)
        {
            throw new NullPointerException("name cannot be null");
        }
        // A read, so it still works after a disconnect or loss.
        validateState(true);

        return _dataStoreConnector.getAttribute(name);
    }

    public void setAttribute(String name, String value)
    {
        if (name == null)
        {
            throw new NullPointerException("name cannot be null");
        }
        if (value == null)
        {
            throw new NullPointerException("value cannot be null");
        }
        // A write, so it is refused once the state leaves INITIALIZED.
        validateState(false);

        _dataStoreConnector.setAttribute(name, value);
    }

    public void registerDataListener(String node, NotificationType notificationType, DataListener listener)
    {
        if (node == null)
        {
            throw new NullPointerException("node cannot be null");
        }
        if (notificationType == null)
        {
            throw new NullPointerException("notificationType cannot be null");
        }
        if (listener == null)
        {
            throw new NullPointerException("listener cannot be null");
        }
        // Registration counts as a read, so data listeners can still be added while the connection
        // is disabled or unusable.
        validateState(true);

        _dataStoreConnector.register(node, notificationType, listener);
    }

    public void unRegisterDataListener(String node, DataListener listener)
    {
        if (node == null)
        {
            throw new NullPointerException("node cannot be null");
        }
        if (listener == null)
        {
            throw new NullPointerException("listener cannot be null");
        }

        validateState(true);

        _dataStoreConnector.unregister(node, listener);
    }

    public void registerEventListener(SDKEventType type, EventListener listener)
    {
        if (type == null)
        {
            throw new NullPointerException("type cannot be null");
        }

        if (listener == null)
        {
            throw new NullPointerException("listener cannot be null");
        }

        validateState(true);

        _messagingConnector.register(type, listener);
    }

    public void sendEvent(SDKEvent event)
    {
        // The event is not null-checked here; it is passed as is to the messaging connector.
        validateState(false);

        _messagingConnector.sendEvent(event);
    }

    public void initialize()
    {
        // Requires INITIALIZED. The messaging connector starts first, so if it throws the data
        // store is not started; the ManagedStartupException is rethrown as IllegalStateException
        // carrying only its message.
        validateState(false);

        try
        {
            _messagingConnector.startup();
            _dataStoreConnector.startup();
        }
        catch (ManagedStartupException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public void uninitialize(Object context)
    {
        // Runs in any state and leaves _state unchanged; messaging shuts down before the data
        // store.
        _messagingConnector.shutdown(context);
        _dataStoreConnector.shutdown();
    }

    public void sendDataMessage(String dataID, Map msgAttribs)
    {
        if (dataID == null)
        {
            throw new NullPointerException("dataID cannot be null");
        }
        if (msgAttribs == null)
        {
            throw new NullPointerException("msgAttribs cannot be null");
        }

        validateState(false);

        // Writes through the same addData call that incoming DATA_ADD events use.
        _dataStoreConnector.addData(dataID, msgAttribs);
    }

    public Map getData(String dataID)
    {
        if (dataID == null)
        {
            throw new NullPointerException("dataID cannot be null");
        }
        validateState(true);

        return _dataStoreConnector.getData(dataID);
    }

    public List getChildNodes(String path)
    {
        if (path == null)
        {
            throw new NullPointerException("path cannot be null");
        }

        validateState(true);

        return _dataStoreConnector.getChildNodes(path);
    }

    public void removeData(String dataID)
    {
        if (dataID == null)
        {
            throw new NullPointerException("dataID cannot be null");
        }

        validateState(false);

        _dataStoreConnector.removeData(dataID);
    }

    public List getAttributes(String path)
    {
        if (path == null)
        {
            throw new NullPointerException("path cannot be null");
        }

        validateState(true);

        return _dataStoreConnector.getAttributes(path);
    }

    /**
     * Starts from OK and changes it by event id: DISCONNECTED gives FAILED and LOST gives
     * IMPAIRED. Any other id, CONNECTED included, stays OK. For example, the string of
     * SDKEventType.LOST yields a map with the single entry connectionstatus=IMPAIRED.
     */
    private Map createConnectionStatusMessage(String eventType)
    {
        Map connectionStatus = new HashMap();
        connectionStatus.put("connectionstatus", "OK");
        if (eventType.equals(SDKEventType.DISCONNECTED.toString()))
        {
            connectionStatus.put("connectionstatus", "FAILED");
        }
        else
        if (eventType.equals(SDKEventType.LOST.toString()))
        {
            connectionStatus.put("connectionstatus", "IMPAIRED");
        }
        return connectionStatus;
    }

    // ---------------------------------
    //           inner classes
    // ---------------------------------

    private class DataAddListener
        implements EventListener
    {
        public void onEvent(SDKEvent event)
        {
            // The target node comes from the body's "dataid" entry, and the whole body, dataid
            // included, is stored under it.
            Map params = event.getBody();
            String dataID = (String) params.get("dataid");

            if (getLogger().isTraceEnabled())
            {
                getLogger().trace("ComFacade.DataAddListener.onEvent: " + "---------\n" + "RECEIVED MESSAGE " + event.getId() + ", " + "DATA_ID: " + dataID + "\n" +
                                  "---------");
            }

            _dataStoreConnector.addData(dataID, params);
        }
    }

    private class DataRemoveListener
        implements EventListener
    {
        public void onEvent(SDKEvent event)
        {
            Map params = event.getBody();
            String dataID = (String) params.get("dataid");

            if (getLogger().isTraceEnabled())
            {
                getLogger().trace("ComFacade.DataRemoveListener.onEvent: " + "---------\n" + "RECEIVED MESSAGE " + event.getId() + ", " + "DATA_ID: " + dataID + "\n" +
                                  "---------");
            }

            _dataStoreConnector.removeData(dataID);
        }
    }

    private class DataChangeListener
        implements EventListener
    {
        public void onEvent(SDKEvent event)
        {
            Map params = event.getBody();
            String dataID = (String) params.get("dataid");

            if (getLogger().isTraceEnabled())
            {
                getLogger().trace("ComFacade.DataChangeListener.onEvent: " + "---------\n" + "RECEIVED MESSAGE " + event.getId() + ", " + "DATA_ID: " + dataID + "\n" +
                                  "---------");
            }

            // Handled exactly like DATA_ADD: the body goes to the store through addData under its
            // dataid.
            _dataStoreConnector.addData(dataID, params);
        }
    }

    private class EventNotificationListener
        implements EventListener
    {
        public void onEvent(SDKEvent event)
        {
            Map params = event.getBody();
            String dataID = (String) params.get("dataid");

            if (getLogger().isTraceEnabled())
            {
                getLogger().trace("ComFacade.EventNotificationListener.onEvent: " + "---------\n" + "RECEIVED MESSAGE " + event.getId() + ", " + "DATA_ID: " + dataID + "\n" +
                                  "---------");
            }

            // firstly add data and immediately remove it
            _dataStoreConnector.addData(dataID, params);
            // Both calls use the same dataid, one right after the other within a single handler
            // call.
            _dataStoreConnector.removeData(dataID);
        }
    }

    private class ForcedShutdownListener
        implements EventListener
    {
        public void onEvent(SDKEvent event)
        {
            if (getLogger().isTraceEnabled())
            {
                getLogger().trace("ForcedShutdown");
            }

            // After a forced shutdown reads are still allowed, but every write is blocked until a
            // CONNECTED event sets INITIALIZED again.
            setState(State.UNUSABLE);
        }
    }

    private class ConnectionStatusChangeListener
        implements EventListener
    {
        public void onEvent(SDKEvent event)
        {
            if (getLogger().isTraceEnabled())
            {
                getLogger().trace("ConnectionStatusChangeListener.onEvent");
            }

            // Update the session state
            if (event.getId().equals(SDKEventType.CONNECTED.toString()))
            {
                // CONNECTED restores INITIALIZED, which re-enables writes after a disconnect, loss
                // or forced shutdown.
                setState(State.INITIALIZED);
            }
            else
            if (event.getId().equals(SDKEventType.DISCONNECTED.toString()))
            {
                // DISCONNECTED gives UNUSABLE and LOST gives DISABLED; both block only writes and
                // differ in the exception message.
                setState(State.UNUSABLE);
            }
            else
            if (event.getId().equals(SDKEventType.LOST.toString()))
            {
                // An id that matches none of the three leaves the state as it is, but an OK status
                // is still recorded below.
                setState(State.DISABLED);
            }

            // Add a data element for data-store connector
            _dataStoreConnector.addData(getWebContext().getLoginId(), createConnectionStatusMessage(event.getId()));
        }
    }

    public String getDataModel()
    {
        // No state check, so this answers in every state.
        return _dataStoreConnector.getDataModel();
    }
}
