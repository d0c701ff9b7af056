package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.sdk.NameValue;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

/**
 * The default implementation of NameValue.
 *
 */
public class NameValueImpl extends AbstractICObject implements NameValue {
    
    /**
     * Logger.
     */
    private final Log _logger = LogFactory.getLog(this.getClass().getName());
    
    /**
     * Get the logger.
     *
     * {@inheritDoc}
     */
    protected Log getLogger() {
        return _logger;
    }
    /**
     * Create a NameValue instance.
     *
     * @param id the object id
     * @param parent the parent object container
     * @param clientSession the client session
     */
    public NameValueImpl(String id,
                         SDKObject parent,
                         SDKClientSession clientSession) {
        super(id, parent, clientSession);
    }

    




    /**
     * {@inheritDoc}
     */
    public String getId() {
        return super.getId();
    }
    

    /**
     * {@inheritDoc}
     */
    public String getName() {
        // Name and value are read as references, not data attributes, and cast to String. A
        // reference of another type would throw ClassCastException.
        return (String) getReference("name");
    }

    /**
     * {@inheritDoc}
     */
    public String getValue() {
        // Same rule as getName: the "value" reference must hold a String or null.
        return (String) getReference("value");
    }
    

}
