package com.jaltatia.util;

/**
 * Root of the enum-like constant classes: a constant has a code and a name.
 * Two constants are equal only when they are the same instance, and a
 * constant's string form is its name.
 */
public abstract class BasicEnum
{
    private final int _intValue;

    private final String _strValue;

    protected BasicEnum(int intValue, String strValue)
    {
        _intValue = intValue;
        _strValue = strValue;
    }

    public int intValue()
    {
        return _intValue;
    }

    public String strValue()
    {
        return _strValue;
    }

    public String toString()
    {
        return _strValue;
    }
}
