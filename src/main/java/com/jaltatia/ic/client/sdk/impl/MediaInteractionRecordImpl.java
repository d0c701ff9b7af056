package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.MediaInteractionRecord;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

/**
 * The default implementation of MediaInteractionRecord.
 *
 */
public class MediaInteractionRecordImpl extends CustomerHistoryRecordImpl implements MediaInteractionRecord {
    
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
        // The logger is named after the runtime class, so a subclass logs under its own name.
        return _logger;
    }
    /**
     * Create a MediaInteractionRecord instance.
     *
     * @param id the object id
     * @param parent the parent object container
     * @param clientSession the client session
     */
    public MediaInteractionRecordImpl(String id,
                                      SDKObject parent,
                                      SDKClientSession clientSession) {
        // Adds nothing beyond its own logger. All state and behaviour come from
        // CustomerHistoryRecordImpl.
        super(id, parent, clientSession);
    }

    


}
