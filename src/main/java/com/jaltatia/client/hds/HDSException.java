package com.jaltatia.client.hds;

/**
 * Exception used to report errors when using HyperDocumentSchema
 */
public class HDSException extends Exception
{
    /**
     * These are plain string codes, and the only constructor takes a message, so a code can only
     * travel as message text.
     */
    public final static String CHILD_NOT_FOUND = "CHILD_NOT_FOUND";
    public final static String LISTENER_NOT_FOUND = "LISTENER_NOT_FOUND";

    public final static String DUPLICATE_ENTITY = "DUPLICATE_ENTITY";
    public final static String INVALID_TYPE= "INVALID_TYPE";

    public final static String INVALID_EVENT_TYPE= "INVALID_EVENT_TYPE";
    
    /**
     * Constructor including the message for the exception.
     */
    public HDSException(String cause)
    {
        super(cause);
    }
}
