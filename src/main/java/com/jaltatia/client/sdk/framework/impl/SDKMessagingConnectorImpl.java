package com.jaltatia.client.sdk.framework.impl;

import com.jaltatia.client.sdk.framework.EventListener;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKEventType;
import com.jaltatia.client.sdk.framework.SDKMessagingConnector;
import com.jaltatia.ic.client.sdk.core.impl.WebSessionContext;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;
import com.jaltatia.util.manage.ManagedStartupException;
import com.jaltatia.util.messaging.Message;
import com.jaltatia.util.messaging.MessageListener;
import com.jaltatia.util.messaging.impl.MessageImpl;
import com.jaltatia.util.messaging.impl.MessagingProviderImpl;
import com.jaltatia.util.messaging.impl.io.http.ClientSessionContext;
import com.jaltatia.util.messaging.impl.io.http.HttpSessionClientConnection;
import com.jaltatia.util.messaging.impl.io.http.HttpSessionClientNIOConnection;
import com.jaltatia.util.messaging.impl.io.http.HttpSessionClientResourceFactory;
import com.jaltatia.util.messaging.impl.io.http.HttpSessionClientURLConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of SDKMessagingConnector
 */
public class SDKMessagingConnectorImpl implements MessageListener, SDKMessagingConnector {
    
    /**
     * The logger instance...
     */
    private final Log _logger = LogFactory.getLog(getClass().getName());
    
    /**
     * Access to the logger..
     * @return the log interface
     */
    protected Log getLogger() {
        return _logger;
    }
    
    /**
     * The internal map of registered event listeners
     */
    private Map _listeners = new HashMap();
    
    ///The underlying messaging provider for the app
    private MessagingProviderImpl       _messagingProvider;
    
    ///The connection from the app back to the server
    private HttpSessionClientConnection _sessionConnection;
    
    /**
     * Builds the provider and a single session connection from the web context. Nothing is started
     * until startup.
     */
    public SDKMessagingConnectorImpl(WebSessionContext webContext) throws IOException, InterruptedException {
        if (webContext == null) {
            throw new NullPointerException("WebContext");
        }
        
        //Create the messaging provider for this application instance
        _messagingProvider = new MessagingProviderImpl();
        
        //Create a session connection using the messaging configuration
        ClientSessionContext sessionContext = webContext.getMessagingContext();
        
        HttpSessionClientResourceFactory clientResourceFactory = webContext.getMessagingClientResourceFactory();
        
        // The factory's selector iterator picks the kind of connection. The URL-based connection,
        // used when there is none, takes the factory's thread group instead.
        if (clientResourceFactory.getSelectorIterator() != null) {
            //Use the NIO based connection — use the first selector for all connections
            _sessionConnection =
                new HttpSessionClientNIOConnection(
                    "ClientSessionConnection_" + sessionContext.getSessionId(),
                    sessionContext,
                    clientResourceFactory.getSessions(),
                    clientResourceFactory.createInboundQueue(sessionContext.getSessionId()),
                    clientResourceFactory.createOutboundQueue(sessionContext.getSessionId()),
                    clientResourceFactory.getScheduler(),
                    clientResourceFactory.getSelectorIterator().next(),
                    true
            );
        } else {
            //Use the HttpURLClient based connection
            _sessionConnection =
                new HttpSessionClientURLConnection(
                    "ClientSessionConnection_" + sessionContext.getSessionId(),
                    sessionContext,
                    clientResourceFactory.getSessions(),
                    clientResourceFactory.createInboundQueue(sessionContext.getSessionId()),
                    clientResourceFactory.createOutboundQueue(sessionContext.getSessionId()),
                    clientResourceFactory.getScheduler(),
                    clientResourceFactory.getThreadGroup()
            );
        }
        
        
        //Add the client session connection as a remote destination for future messages that this app might send.
        _messagingProvider.registerRemoteDestination(_sessionConnection);
        
        //Register with the messaging provider to receive messages
        _messagingProvider.addMessageListener(this);
    }
    
    
    public void startup() throws ManagedStartupException {
        //Startup context is the pattern doubled ten times
        String xmppSystemToken =
            "#$%^&*()";
        StringBuffer dataPattern = new StringBuffer(xmppSystemToken);
        // Each pass appends the buffer to itself, doubling its length: 8 characters become 8 ×
        // 2^10 = 8192 after ten passes.
        for (int i = 0; i < 10; i++) {
            dataPattern.append(dataPattern.toString());
        }

        // The context is set before the connection's startup call below.
        _sessionConnection.setStartupContext(dataPattern.toString());
        
        //Start the underlying messaging provider
        _messagingProvider.startup();
        
        //Startup the session connection
        _sessionConnection.startup();
    }
    /**
     * Shutdown runs in reverse order to startup: the connection first, then the provider.
     */
    public void shutdown(Object context) {
        _sessionConnection.setShutdownContext(context);
        
        //Shutdown the session connection
        _sessionConnection.shutdown();
        
        //Shutdown the messaging provider
        _messagingProvider.shutdown();
    }

    
    private String getInfo(Message message) {
        StringBuffer msg = new StringBuffer();
        msg.append("Name = ");
        msg.append(message.getName());
        Object body = message.getBody();
        if ( (body!= null) && (body instanceof Map) ) {
            // Data ID and root cause are printed together, and only when a data ID is present.
            if ( ((Map)body).get("dataid") != null ) {
                msg.append("&Data Id = ");
                msg.append( ((Map)body).get("dataid") );
                msg.append("&Root Cause = ");
                msg.append( ((Map)body).get("rootcause") );                
            }
            if ( ((Map)body).get("id") != null ) {
                msg.append("&Object Id = ");
                msg.append( ((Map)body).get("id") );                
            }
        }
        return msg.toString();
    }
    
    ///MessageListener implementation
    public void onMessage(Message message) {
        
        if (getLogger().isInfoEnabled()) {
            getLogger().info("Recieved Message : " + getInfo(message));
        }
        fireEvent(message);
    }
    
    
    /**
     * This method propagates a event to all the listeners
     * registered for the name of the message.
     * 
     * @param message the event to be propagated
     */
    private void fireEvent(Message message) {
        // Listeners run while the map is locked, so register calls from other threads wait until
        // every listener for this message has returned.
        synchronized (_listeners) {
            List listeners = (List) _listeners.get(message.getName());
            if (null != listeners) {  
                Iterator i = listeners.iterator();
                while (i.hasNext()) {
                    EventListener listener = (EventListener) i.next();
                    // Each listener gets its own SDKEvent, but all of them share the message's
                    // body map.
                    listener.onEvent(Message2SDKEvent(message));
                }
            }
        }
    }

    /**
     * This method registers a event listener for event type.
     * @param type Type of event the listener is notified about
     * @param listener event listener to notify about events.
     */
    public void register(SDKEventType type, 
                         EventListener listener) {
        synchronized (_listeners) {
            // Listeners are grouped by the event type's string value, the same key fireEvent looks
            // up by message name.
            List listeners = (List) _listeners.get(type.strValue());
            if (null == listeners) {
                listeners = new ArrayList();
                _listeners.put(type.strValue(), listeners);    
            }
            // Adding the same listener twice makes it run twice for each message.
            listeners.add(listener);
        }
    }
    
    public void sendEvent(SDKEvent event) {
        Message msg = SDKEvent2Message(event);
        if (getLogger().isInfoEnabled()) {
            getLogger().info("Sending Message : " + getInfo(msg));
        }
        _messagingProvider.send(msg);
    }

    private Message SDKEvent2Message(SDKEvent event) {
        // The event ID is passed twice, with the session connection's name between, and the body
        // map is passed as is.
        return new MessageImpl(Message.Type.GENERIC,
                               event.getId(),
                               _sessionConnection.getName(),
                               event.getId(),
                               event.getBody());
    }

    private SDKEvent Message2SDKEvent(Message msg) {
        // A non-Map body throws here, inside fireEvent, so listeners after that point are not
        // called for the message.
        if (msg.getBody() != null && !(msg.getBody() instanceof Map)) {
            throw new IllegalArgumentException("msg Body should be either null or a Map");
        }
        return msg.getBody() == null ? new SDKEventImpl(msg.getName()) : new SDKEventImpl(msg.getName(), (Map)msg.getBody());
    }
}
