package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.client.sdk.helper.EmailMessageHelper;
import com.jaltatia.ic.sdk.AttachmentList;
import com.jaltatia.ic.sdk.EmailMessage;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

/**
 * The default implementation of EmailMessage.
 *
 */
public class EmailMessageImpl extends AbstractICObject implements EmailMessage {
    
    /** EmailMessage helper. */
    private final EmailMessageHelper _helper;
    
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
     * Create a EmailMessage instance.
     *
     * @param id the object id
     * @param parent the parent object container
     * @param clientSession the client session
     */
    public EmailMessageImpl(String id,
                            SDKObject parent,
                            SDKClientSession clientSession) {
        super(id, parent, clientSession);
        // The attachment list registers itself as a child of this message.
        new AttachmentListImpl("attachmentlist", this, clientSession);
        // Same order as the draft: the attachment list exists before the helper is created, and
        // the session must be an ICSDKClientSession. This type offers getters only.
        _helper = ((ICSDKClientSession) clientSession).getHelperFactory().createEmailMessageHelper(this);
    }

    


    /**
     * {@inheritDoc}
     */
    public String getFrom() {
        return convertToString(getDataAttribute("from"));
    }

    /**
     * {@inheritDoc}
     */
    public String getTo() {
        return convertToString(getDataAttribute("to"));
    }

    /**
     * {@inheritDoc}
     */
    public String getCc() {
        return convertToString(getDataAttribute("cc"));
    }

    /**
     * {@inheritDoc}
     */
    public String getSubject() {
        return convertToString(getDataAttribute("subject"));
    }

    /**
     * {@inheritDoc}
     */
    public AttachmentList getAttachmentList() {
        // "attachmentlist" must stay equal to the child id used in the constructor.
        return (AttachmentList) getReference("attachmentlist");
    }
    

    /**
     * {@inheritDoc}
     */
    public String getCharSet() {
        return convertToString(getDataAttribute("charset"));
    }

    /**
     * {@inheritDoc}
     */
    public String getContent() {
        // Goes straight to the helper without logging or validation.
        return _helper.getContent();
    }
    
    /**
     * {@inheritDoc}
     */
    public EmailMessage.ContentType getContentType() {
        return ((ICSDKClientSession) getClientSession()).getEnumConverter().convertToEmailMessage_ContentType(getDataAttribute("contenttype"));
    }
    


    

    /**
     * Get the content of the message.
     *
     * @param contentType The type of content to retrieve.
     * @return The message formatted using a specific content type.
     */
    public String getContent(EmailMessage.ContentType contentType) {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getContent(" +
                             "&contentType=" + paramValue(contentType) +
                             ")");
        }
        
        // A null contentType is rejected. There is no operation check here, unlike the draft's
        // content methods.
        validateNotNull(contentType);
        
        return _helper.getContent(this, contentType);
    }
    

}
