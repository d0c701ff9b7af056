package com.jaltatia.sdk.framework;

/**
 * The interface to be implemented by the client application to receive Framework events.
 * 
 */
public interface SessionListener
{
    /**
     * This method is called when an <code>Event</code> occurs.
     * 
     * @param event The <code>Event</code>.
     * 
     */
    public void onEvent(Event event);
}
