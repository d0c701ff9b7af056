/*
 * Immutable message that holds the name, destination and body given to its constructor, and whose
 * getters return them unchanged.
 */
package com.jaltatia.util.messaging.impl;

import com.jaltatia.util.messaging.Message;

/**
 * A message; its id is its name.
 */
public class MessageImpl implements Message
{
    private final String _name;

    private final String _destination;

    private final Object _body;

    public MessageImpl(Message.Type type, String name, String destination, String id, Object body)
    {
        _name = name;
        _destination = destination;
        // The body is stored as the given reference, not copied.
        _body = body;
    }

    public String getName()
    {
        return _name;
    }

    public String getDestination()
    {
        return _destination;
    }

    public Object getBody()
    {
        return _body;
    }
}
