package com.jaltatia.client.sdk.framework.impl;

import com.jaltatia.client.sdk.framework.DataListener;

/**
 * Abstract implementation for SDKDataListener
 */
public abstract class AbstractDataListener implements DataListener {

    private String _id;

    /**
     * Sets id of this listener
     *
     * @param id Id of the listener
     */
    public AbstractDataListener(String id) {
        // Stored as given; a null id is accepted and returned by getID.
        _id = id;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.client.sdk.framework.SDKDataListener#getID()
     */
    public String getID() {
        return _id;
    }
}
