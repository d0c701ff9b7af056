/*
 * Sends each message to the remote destination registered under its destination name. It also
 * passes everything that destinations receive to every listener, but only between startup and
 * shutdown.
 */
package com.jaltatia.util.messaging.impl;

import com.jaltatia.util.manage.Managed;
import com.jaltatia.util.messaging.Message;
import com.jaltatia.util.messaging.MessageListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes messages to the registered remote destinations by name, and hands what
 * the destinations receive to the message listeners while it is started.
 */
public class MessagingProviderImpl implements Managed
{
    private final Map<String, RemoteDestination> _destinations = new ConcurrentHashMap<String, RemoteDestination>();

    /**
     * Copy-on-write, so deliver can iterate while other threads add listeners. Listeners are
     * called in the order they were added.
     */
    private final List<MessageListener> _listeners = new CopyOnWriteArrayList<MessageListener>();

    /**
     * volatile, so a change made by startup or shutdown is seen by the threads that call deliver.
     */
    private volatile boolean _started = false;

    public void registerRemoteDestination(RemoteDestination destination)
    {
        // A second destination with the same name replaces the first in the map.
        _destinations.put(destination.getName(), destination);
        destination.setMessageListener(new MessageListener()
        {
            public void onMessage(Message message)
            {
                deliver(message);
            }
        });
    }

    public void addMessageListener(MessageListener listener)
    {
        _listeners.add(listener);
    }

    public void startup()
    {
        _started = true;
    }

    public void shutdown()
    {
        _started = false;
    }

    public void send(Message message)
    {
        // send does not check _started. A message whose destination is "x", with nothing
        // registered as "x", throws IllegalArgumentException.
        RemoteDestination destination = _destinations.get(message.getDestination());
        if (destination == null)
        {
            throw new IllegalArgumentException("Unknown destination " + message.getDestination());
        }
        destination.send(message);
    }

    private void deliver(Message message)
    {
        // Messages that arrive before startup or after shutdown are dropped, not queued.
        if (!_started)
        {
            return;
        }
        for (MessageListener listener : _listeners)
        {
            listener.onMessage(message);
        }
    }
}
