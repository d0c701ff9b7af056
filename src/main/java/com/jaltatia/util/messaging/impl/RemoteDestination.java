package com.jaltatia.util.messaging.impl;

import com.jaltatia.util.BasicEnum;
import com.jaltatia.util.messaging.Message;
import com.jaltatia.util.messaging.MessageListener;

/**
 * A remote party that messages are sent to, and that delivers what it receives,
 * including the changes of its connection state, to a listener.
 */
public interface RemoteDestination
{
    String getName();

    void setMessageListener(MessageListener listener);

    void send(Message message);

    /**
     * The connection states, delivered as messages of these names.
     */
    class State extends BasicEnum
    {
        protected State(int intValue, String strValue)
        {
            super(intValue, strValue);
        }

        public static final State CONNECTED = new State(0, "connection.connected");
        public static final State DISCONNECTED = new State(1, "connection.disconnected");
        public static final State LOST = new State(2, "connection.lost");
        public static final State SHUTDOWN = new State(3, "connection.shutdown");
    }
}
