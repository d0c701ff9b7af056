package com.jaltatia.util.manage;

/**
 * Raised when a managed component fails to start.
 */
public class ManagedStartupException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ManagedStartupException(Throwable cause)
    {
        super(cause);
    }
}
