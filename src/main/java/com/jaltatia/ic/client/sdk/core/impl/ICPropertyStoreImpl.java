package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.ICPropertyStore;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

/**
 * Implementation of <code>ICPropertyStore</code> interface.
 */
public class ICPropertyStoreImpl extends AbstractICObject implements ICPropertyStore {
    /**
     * Properties are data attributes of this object, addressed by section and property name.
     */
    private final Log _logger = LogFactory.getLog(this.getClass().getName());

    @Override
    protected Log getLogger() {
        return _logger;
    }

    /**
     * Creates an instance of ICPropertyStoreImpl with the specified ID, parent and clientSession.
     *
     * @param id            Passed to <code>super()</code>: Textual ID of the object.
     * @param parent        passed to <code>super()</code> as the parent of the object.
     * @param clientSession passed to <code>super()</code>: the SDKClientSession to which the created object will belong.
     */
    public ICPropertyStoreImpl(String id, SDKObject parent, SDKClientSession clientSession) {
        super(id, parent, clientSession);
    }

    /**
     * Convenience method to get a <code>String</code> property from a specific named section.
     *
     * @param sectionName the name of the section.
     * @param propertyName the name of the property to look for.
     *
     * @return the value of the property.
     */
    @Override
    public String getProperty(String sectionName, String propertyName) {
        // The debug text is built only when debug logging is on, so there is no string
        // concatenation otherwise.
        if (getLogger().isDebugEnabled()) getLogger().debug("getProperty(sectionName" + paramValue(sectionName) + "propertyName" + paramValue(propertyName) + ")");
        // Validate arguments
        validateNotNull(sectionName);
        // Both names are validated before lookup. The attribute path joins them with a slash; for
        // example, section "general" and property "timeout" read the attribute "general/timeout".
        validateNotNull(propertyName);
        // Do work
        return this.getDataAttribute(sectionName + "/" + propertyName);
    }
}
