package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.helper.EmailMessageRecordHelper;
import com.jaltatia.ic.sdk.EmailMessage;
import com.jaltatia.ic.sdk.EmailMessageRecord;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

/**
 * The default implementation of EmailMessageRecord.
 *
 */
public class EmailMessageRecordImpl extends DocumentRecordImpl implements EmailMessageRecord {
    
    /** EmailMessageRecord helper. */
    private final EmailMessageRecordHelper _helper;
    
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
     * Create a EmailMessageRecord instance.
     *
     * @param id the object id
     * @param parent the parent object container
     * @param clientSession the client session
     */
    public EmailMessageRecordImpl(String id,
                                  SDKObject parent,
                                  SDKClientSession clientSession) {
        super(id, parent, clientSession);
        // The session must be an ICSDKClientSession for this cast to succeed.
        _helper = ((ICSDKClientSession) clientSession).getHelperFactory().createEmailMessageRecordHelper(this);
    }

    


    /**
     * {@inheritDoc}
     */
    public EmailMessage getEmailMessage() {
        // This only reads the current "emailmessage" reference. It never contacts the server;
        // requestEmailMessage is the call that asks for it.
        return (EmailMessage) getReference("emailmessage");
    }
    

    

    /**
     * Requests the email message object of this record from the server.
     */
    public void requestEmailMessage() {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.requestEmailMessage(" +
                             ")");
        }
        
        // The operation is checked first, so the helper only sees requests that pass the check.
        validateOperation(EmailMessageRecord.Operation.REQUESTEMAILMESSAGE.strValue());
        _helper.requestEmailMessage(this);
    }
    

}
