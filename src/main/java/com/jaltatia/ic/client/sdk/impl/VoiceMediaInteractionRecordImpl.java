package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.VoiceMediaInteractionRecord;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

/**
 * A VoiceMediaInteractionRecordImpl is a implementation of a 
 * MediaInteractionRecord that represents a VoiceMediaInteractionRecord object. 
 * A VoiceMediaInteractionRecord is the data representation of a 
 * VoiceMediaInteraction, as returned in a RecordsList from getting records for a 
 * Party or WorkItem.
 */
public class VoiceMediaInteractionRecordImpl extends MediaInteractionRecordImpl 
        implements VoiceMediaInteractionRecord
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
     * VoiceMediaInteractionRecordImpl at run time. This constructor initializes 
     * the VoiceMediaInteractionRecordImpl object with the SDK object passed in 
     * the ApplicationSession and the ClientSession objects.
     * 
     * @param id the ID to be used by the VoiceMediaInteractionRecordImpl object
     * @param parent the ApplicationSession object associated with the 
     * VoiceMediaInteractionRecordImpl object
     * @param clientSession the ClientSession associated with the 
     * VoiceMediaInteractionRecordImpl object
     */
    public VoiceMediaInteractionRecordImpl(final String id, final SDKObject parent,
            final SDKClientSession clientSession)
    {
        // This class adds no state or behaviour of its own. All record data and handling come from
        // MediaInteractionRecordImpl, and the constructor only forwards its three arguments.
        super(id, parent, clientSession);
    }

}
