/*
 * Adds nothing to AbstractEnum, which rejects a null name.
 */
package com.jaltatia.sdk.framework.impl;

public class EventType extends AbstractEnum
{
    public EventType(int p_iCorbaId, String p_strName)
    {
        super(p_iCorbaId, p_strName);
    }

}
