/*
 * Holds a communication facade and a registry that maps each event type to its listeners. The
 * constructor builds the facade through the overridable initCommunicationFacade hook and only then
 * creates the registry. registerListener and unregisterListener edit that registry, while
 * fireEvent takes a snapshot of one type's listeners and calls each in turn on the caller's
 * thread. startup and shutdown only forward to the facade's initialize and uninitialize.
 */
package com.jaltatia.client.sdk.framework.impl;

import com.jaltatia.client.sdk.framework.CommunicationFacade;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.WebSessionContext;
import com.jaltatia.sdk.framework.Event;
import com.jaltatia.sdk.framework.SessionListener;
import com.jaltatia.sdk.framework.impl.EventType;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractSDKClientSession implements SDKClientSession
{
    /**
     * Named after the runtime class, so a subclass logs under its own class name rather than this
     * one.
     */
    private final Log _logger = LogFactory.getLog(getClass().getName());

    protected Log getLogger()
    {
        return _logger;
    }

    private final CommunicationFacade _facade;

    /**
     * The facade is built first and the registry after it. An override of initCommunicationFacade
     * therefore runs before _eventRegistry is set and before any subclass field is initialized, so
     * it must not register or fire events.
     */
    public AbstractSDKClientSession(WebSessionContext webContext) throws IOException, InterruptedException
    {
        _facade = initCommunicationFacade(webContext);
        _eventRegistry = new EventRegistry();
    }

    /**
     * Hook for subclasses to supply another facade; the default wraps the context in a
     * CommunicationFacadeImpl, whose constructor throws NullPointerException on a null context.
     */
    protected CommunicationFacade initCommunicationFacade(WebSessionContext webContext) throws IOException, InterruptedException
    {
        return new CommunicationFacadeImpl(webContext);
    }

    public WebSessionContext getWebContext()
    {
        return _facade.getWebContext();
    }

    public CommunicationFacade getCommunicationFacade()
    {
        return _facade;
    }

    // ==========================================================
    //                EVENT HANDLING
    // ==========================================================

    private final EventRegistry _eventRegistry;

    // Top level event firing
    public void fireEvent(EventType type, Event evt)
    {
        if (type == null)
        {
            throw new NullPointerException("type cannot be null");
        }
        if (evt == null)
        {
            throw new NullPointerException("evt cannot be null");
        }

        // A type that was never registered yields null and ends here after an info log. A type
        // whose listeners were all removed yields an empty list instead, so the loop below runs
        // zero times and nothing is logged.
        if (_eventRegistry.getListeners(type) == null)
        {
            if (getLogger().isInfoEnabled())
            {
                getLogger().info("Fire Event : " + type.strValue() + " No listeners found");
            }
            return;
        }

        // Iterates a fresh copy taken under the registry lock, so a listener may register or
        // unregister during the call without disturbing this loop; such changes apply from the
        // next fire. Listeners run in registration order, and an exception from one propagates and
        // skips the rest.
        for (Iterator i = _eventRegistry.getListeners(type).iterator(); i.hasNext();)
        {
            SessionListener listener = (SessionListener) i.next();
            if (getLogger().isInfoEnabled())
            {
                getLogger().info("Fire Event : " + type.strValue() + " Calling listener : " + listener.toString());
            }

            listener.onEvent(evt);
        }
    }

    /**
     * event listener registration
     * @param type          event type
     * @param listener      the generic listener
     */
    public void registerListener(EventType type, SessionListener listener)
    {
        if (type == null)
        {
            throw new NullPointerException("type cannot be null");
        }
        if (listener == null)
        {
            throw new NullPointerException("listener cannot be null");
        }
        // Duplicates are kept: adding the same listener twice for one type makes fireEvent call it
        // twice.
        _eventRegistry.add(type, listener);

        if (getLogger().isTraceEnabled())
        {
            getLogger().trace("Listener added;" + "event=" + type.toString() + ";" + "listener=" + listener.getClass().getName());
        }
    }

    /**
     * event listener unregistration
     * @param type          event type
     * @param listener      the generic listener
     */
    public void unregisterListener(EventType type, SessionListener listener)
    {
        if (type == null)
        {
            throw new NullPointerException("type cannot be null");
        }
        if (listener == null)
        {
            throw new NullPointerException("listener cannot be null");
        }
        // Only the first equal entry is removed and the boolean result is ignored, so removing a
        // pair that was never registered does nothing.
        _eventRegistry.remove(type, listener);

        if (getLogger().isTraceEnabled())
        {
            getLogger().trace("Listener removed;" + "event=" + type.toString() + ";" + "listener=" + listener.getClass().getName());
        }
    }

    /**
     * Uninitialize service prior to shutdown
     *
     * @param context logical context to be used
     */
    public void shutdown(Object context)
    {
        // With CommunicationFacadeImpl this shuts down the messaging connector and then the data
        // store, without any state check.
        getCommunicationFacade().uninitialize(context);
    }

    /**
     * Initializes service and gets ready to start
     */
    public void startup()
    {
        // With CommunicationFacadeImpl this throws IllegalStateException unless that facade is in
        // its initialized state.
        getCommunicationFacade().initialize();
    }

    /**
     * Registry maintaining 1-M relation of event type & it's listeners
     */
    private static class EventRegistry
    {
        /**
         * Keys are EventType values matched by equals and hashCode, and every access locks on this
         * map. A list is created on the first add for a type and is kept even after it empties.
         */
        private final Map _registry = new HashMap(); // [event-1:List(1, 2, ...)],[event-2:List(1, 2,..)]

        public void add(EventType type, SessionListener listener)
        {
            synchronized (_registry)
            {
                List listeners = (List) _registry.get(type);
                if (listeners == null)
                {
                    listeners = new ArrayList();
                    _registry.put(type, listeners);
                }
                listeners.add(listener);
            }
        }

        public boolean remove(EventType type, SessionListener listener)
        {
            synchronized (_registry)
            {
                List listeners = (List) _registry.get(type);
                if (listeners == null)
                {
                    return false;
                }

                return listeners.remove(listener);
            }
        }

        /**
         * @return a copy of the listeners, which may change while an event is fired to them
         */
        public List getListeners(EventType type)
        {
            synchronized (_registry)
            {
                List listeners = (List) _registry.get(type);
                return listeners == null ? null : new ArrayList(listeners);
            }
        }

        /**
         * Checks membership by equals under the same lock, without copying the list.
         */
        public boolean hasListener(EventType type, SessionListener listener)
        {
            synchronized (_registry)
            {
                List listeners = (List) _registry.get(type);
                if (listeners == null)
                {
                    return false;
                }

                return listeners.contains(listener);
            }
        }
    }

}
