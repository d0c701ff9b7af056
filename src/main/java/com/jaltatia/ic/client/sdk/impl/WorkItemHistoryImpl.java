package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.WorkItemHistory;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

/**
 * A WorkItemHistoryImpl is a implementation of a RecordsList that represents a 
 * WorkItemHistory object. A WorkItemHistory object is a collection of 
 * WorkItemHistoryRecord sub-objects.
 */
public class WorkItemHistoryImpl extends RecordsListImpl
        implements WorkItemHistory
{
    /**
     * The logger is named after the runtime class, so a subclass logs under its own class name.
     */
    private final Log _logger = LogFactory.getLog(this.getClass().getName());
    /**
     * Returns an instance of the Log class.
     * 
     * @return an instance of the Log class used for logging trace messages. 
     */
    protected Log getLogger() 
    {
        return _logger;
    }
    
    /**
     * A constructor that is needed to create an initialized 
     * WorkItemHistoryImpl at run time. This constructor initializes 
     * the WorkItemHistoryImpl object with the SDK object passed in 
     * the ApplicationSession and the ClientSession objects.
     * 
     * @param id the ID to be used by the WorkItemHistoryImpl object
     * @param parent the ApplicationSession object associated with the 
     * WorkItemHistoryImpl object
     * @param clientSession the ClientSession associated with the 
     * WorkItemHistoryImpl object
     */
    public WorkItemHistoryImpl(final String id, final SDKObject parent,
            final SDKClientSession clientSession)
    {
        // This only forwards the arguments. List handling comes entirely from RecordsListImpl, and
        // this class adds no fields or overrides.
        super(id, parent, clientSession);
    }

}
