package com.jaltatia.client.hds;

/**
 * This is the hyper document schema attribute
 */

public interface HDSAttribute extends HDSNode
{
    /**
     * This is the string equivalent value of the attribute
     */
    public String getValue();

    /**
     * Sets the new value of the attribute
     */
    public void setValue(Object value) throws HDSException;
}
