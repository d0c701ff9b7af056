package com.jaltatia.util.manage;

/**
 * A component with a managed life cycle.
 */
public interface Managed
{
    void startup() throws ManagedStartupException;

    void shutdown();
}
