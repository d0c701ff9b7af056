package com.jaltatia.client.hds;

/**
 * Holds only SEPARATOR, the delimiter between the segments of a node path.
 */
public interface Path
{
    // This is the separator for the path.  No '.' or other strange character
    public static final String SEPARATOR = "/";
}
