/*
 * Base for events that keep named references in a map supplied by the caller. The map is stored as
 * given rather than copied, so puts made through addReference also change the caller's map.
 */
package com.jaltatia.sdk.framework.impl;

import com.jaltatia.sdk.framework.Event;

import java.util.Map;

public class AbstractEvent implements Event
{
    private final Map _references;

    protected AbstractEvent(Map references)
    {
        if (references == null)
        {
            throw new IllegalArgumentException("references can not be null");
        }

        _references = references;
    }

    protected void addReference(String ref, Object obj)
    {
        _references.put(ref, obj);
    }

    protected Object getReference(String ref)
    {
        return _references.get(ref);
    }

    protected boolean convertToboolean(String value)
    {
        // Null gives false; otherwise only "true", in any letter case, gives true.
        return (value == null) ? false : Boolean.valueOf(value).booleanValue();
    }
}
