package com.jaltatia.util.messaging;

/**
 * Receives the messages that arrive.
 */
public interface MessageListener
{
    void onMessage(Message message);
}
