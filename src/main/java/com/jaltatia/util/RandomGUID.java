package com.jaltatia.util;

import java.util.UUID;

/**
 * A globally unique random token.
 */
public class RandomGUID
{
    private final String _value = UUID.randomUUID().toString();

    public String toString()
    {
        return _value;
    }
}
