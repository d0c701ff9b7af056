package com.jaltatia.client.hds;

/**
 * Document Listener. This can be extended for any event related to
 * the HDS.
 */
public interface HDSEventListener
{
    /**
     * Name of the listener, useful for debugging
     */
    public String getName();

    /**
     * Handle the HDS event depending on the listener
     */
    public void handleEvent(HDSNode source, HDSEvent event);
}
