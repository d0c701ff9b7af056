package com.jaltatia.client.hds;

/**
 * Abstract Document Listener. This can be extended for any event related to
 * the HDS.
 */
public abstract class HDSAbstractEventListener implements HDSEventListener
{
    /**
     * Name reported by getName()
     */
    private String _name = null; 

    /**
     * Calling getName returns this string as the name of the listener.
     */
    public HDSAbstractEventListener(String name) {
        // Stored as given; a null name is accepted and getName() then returns null.
        _name = name;
    }

    /**
     * Returned name of the class can be used for debugging purposes
     */
    @Override
    public String getName() {
        return _name;
    }
}
