package com.jaltatia.client.hds;

/**
 * This is an interface for HDS events which can be either value change or AddNode or removeNode.
 */
public interface HDSEvent
{
    /**
     * Possible events on children and their values.
     */
    public final static int EVENT_INSERT_NODE  = 0x1 << 0;
    public final static int EVENT_REMOVE_NODE  = 0x1 << 1;
    public final static int EVENT_UPDATE_VALUE = 0x1 << 2;
    /**
     * The three node bits OR-ed together: 1 | 2 | 4 = 0x7.
     */
    public final static int EVENT_NODE         = 0x7;

    public final static int EVENT_INSERT_CHILD = 0x1 << 3;
    public final static int EVENT_REMOVE_CHILD = 0x1 << 4;
    /**
     * 0x3 << 3 = 0x18, the insert-child and remove-child bits (8 | 16).
     */
    public final static int EVENT_CHILD        = 0x3 << 3;

    /**
     * 0x1F = 31 sets all five bits, the same as EVENT_NODE | EVENT_CHILD.
     */
    public final static int EVENT_ALL          = 0x1F;

    /**
     * Get the event type
     */
    public int getEventType();

    /**
     * Get the event type string
     */
    public String getEventTypeStr();

    /**
     * Get the source element
     */
    public HDSNode getSource();

    /**
     * Determines if an event is from a child
     * @return boolean true || false
     */
    public boolean isChildEvent();
}
