package com.jaltatia.sdk.framework;

/**
 * Base interface for a Framework event.
 * 
 */
public interface Event
{
}
