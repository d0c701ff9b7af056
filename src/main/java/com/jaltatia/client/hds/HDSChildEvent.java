package com.jaltatia.client.hds;

import java.util.Collection;

/**
 * This is the interface for events on children
 */
public interface HDSChildEvent extends HDSEvent
{
    /**
     * This is a collection which can contains all children which changed.
     * These can be affected by either add or remove.
     */
    public Collection getChildren();
}
