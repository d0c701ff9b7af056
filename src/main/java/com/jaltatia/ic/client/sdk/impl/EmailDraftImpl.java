package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.helper.EmailDraftHelper;
import com.jaltatia.ic.sdk.Attachment;
import com.jaltatia.ic.sdk.AttachmentList;
import com.jaltatia.ic.sdk.EmailDraft;
import com.jaltatia.ic.sdk.EmailMessage;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The default implementation of EmailDraft.
 *
 */
public class EmailDraftImpl extends DraftDocumentImpl implements EmailDraft {
    
    /** EmailDraft helper. */
    private final EmailDraftHelper _helper;
    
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
     * Create a EmailDraft instance.
     *
     * @param id the object id
     * @param parent the parent object container
     * @param clientSession the client session
     */
    public EmailDraftImpl(String id,
                          SDKObject parent,
                          SDKClientSession clientSession) {
        super(id, parent, clientSession);
        // The attachment list registers itself as a child of this draft.
        new AttachmentListImpl("attachmentlist", this, clientSession);
        // The session must be an ICSDKClientSession, or this cast throws ClassCastException. The
        // attachment list is created first, so it already exists as a child when the helper is
        // built for this draft.
        _helper = ((ICSDKClientSession) clientSession).getHelperFactory().createEmailDraftHelper(this);
        // Registration is the last step of the constructor, after _helper has been assigned.
        registerServerNotificationListener(null);
    }

    


    /**
     * {@inheritDoc}
     */
    public String getBcc() {
        return convertToString(getDataAttribute("bcc"));
    }

    /**
     * {@inheritDoc}
     */
    public void setBcc(String bcc) {
        setDataAttribute("bcc", bcc);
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
    public void setFrom(String from) {
        setDataAttribute("from", from);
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
    public void setTo(String to) {
    	
    	// Only the To address is checked before it is stored. From, cc and bcc are stored as
    	// given.
    	validateToAddress(to);
        setDataAttribute("to", to);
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
    public void setCc(String cc) {
        setDataAttribute("cc", cc);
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
    public void setSubject(String subject) {
        setDataAttribute("subject", subject);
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
    public void setCharSet(String charset) {
        setDataAttribute("charset", charset);
    }

    /**
     * {@inheritDoc}
     */
    public EmailDraft.Type getEmailDraftType() {
        // The raw "emaildrafttype" attribute is turned into the enum by the session's converter,
        // not read directly.
        return ((ICSDKClientSession) getClientSession()).getEnumConverter().convertToEmailDraft_Type(getDataAttribute("emaildrafttype"));
    }

    /**
     * {@inheritDoc}
     */
    public String getOutboundAccount() {
        return convertToString(getDataAttribute("outboundaccount"));
    }

    /**
     * {@inheritDoc}
     */
    public void setOutboundAccount(String outboundaccount) {
        setDataAttribute("outboundaccount", outboundaccount);
    }

    /**
     * {@inheritDoc}
     */
    public AttachmentList getAttachmentList() {
        // "attachmentlist" must match the id given to the list in the constructor, or this lookup
        // will not find it.
        return (com.jaltatia.ic.sdk.AttachmentList) getReference("attachmentlist");
    }
    

    /**
     * {@inheritDoc}
     */
    public String getContent() {
        // This overload goes straight to the helper, with no logging or argument check, unlike
        // getContent(ContentType).
        return _helper.getContent();
    }
    
    /**
     * {@inheritDoc}
     */
    public EmailMessage.ContentType getContentType() {
        return ((ICSDKClientSession) getClientSession()).getEnumConverter().convertToEmailMessage_ContentType(getDataAttribute("contenttype"));
    }
    


    

    /**
     * Save the draft for future change or send.
     */
    public void save() {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.save(" + ")");
        }
        
        // The operation is checked before the helper is called, so a rejected save never reaches
        // the helper. Send and cancel follow the same order.
        validateOperation(EmailDraft.Operation.SAVE.strValue());
        _helper.save(this);
    }

    

    /**
     * Remotely send the email draft.
     */
    public void send() {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.send(" + ")");
        }
        
        validateOperation(EmailDraft.Operation.SEND.strValue());
        _helper.send(this);
    }

    

    /**
     * Cancel the editing of the remote email draft.
     */
    public void cancel() {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.cancel(" + ")");
        }
        
        validateOperation(EmailDraft.Operation.CANCEL.strValue());
        _helper.cancel(this);
    }

    

    /**
     * Remove an existing attachment.
     * @param attachmentId The id of the attachment to remove.
     */
    public void removeAttachment(String attachmentId) {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.removeAttachment(" +
                             "&attachmentId=" + paramValue(attachmentId) +
                             ")");
        }
        
        // The argument is checked before the operation, so a null id is reported ahead of any
        // operation check.
        validateNotNull(attachmentId);
        
        validateOperation(EmailDraft.Operation.REMOVEATTACHMENT.strValue());
        _helper.removeAttachment(this, attachmentId);
    }
    

    /**
     * Add a file as an attachment.
     *
     * @param filePath The location of the file to be
     * added as an attachment.
     * @return A representation of the attachment.
     */
    public Attachment addAttachment(String filePath) {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.addAttachment(" +
                             "&filePath=" + paramValue(filePath) +
                             ")");
        }
        
        validateNotNull(filePath);
        
        // Unlike removeAttachment, only the path is checked before the helper is called. No
        // operation check is made here.
        return _helper.addAttachment(this, filePath);
    }
    

    /**
     * Get the content of an attachment.
     * @param attachmentId The attachment id.
     * @return The input stream of the attachment contents.
     */
    public InputStream getAttachment(String attachmentId) {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getAttachment(" +
                             "&attachmentId=" + paramValue(attachmentId) +
                             ")");
        }
        
        validateNotNull(attachmentId);
        
        return _helper.getAttachment(this, attachmentId);
    }
    

    /**
     * Set the content type and content of the draft.
     *
     * @param content The new content.
     * @param contentType The new content type.
     */
    public void setContent(String content, EmailMessage.ContentType contentType) {
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.setContent(" +
                             "&content=" + paramValue(content) +
                             "&contentType=" + paramValue(contentType) +
                             ")");
        }
        
        // Both arguments must be non-null, and both are checked before the SETCONTENT operation
        // check.
        validateNotNull(content);
        validateNotNull(contentType);
        
        validateOperation(EmailDraft.Operation.SETCONTENT.strValue());
        _helper.setContent(this, content, contentType);
    }
    

    /**
     * Get the content of the draft.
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
        
        validateNotNull(contentType);
        
        return _helper.getContent(this, contentType);
    }
    

    /**
     * Handle Operation Failed Server Notification
     *
     * {@inheritDoc}
     */
    protected void handleOperationFailed(Map eventData) {
        // "emaildraft" is put first and eventData is copied over it. An "emaildraft" key in
        // eventData therefore replaces this draft in the event.
        Map references = new HashMap();
        references.put("emaildraft", this);
        references.putAll(eventData);
        
        getClientSession().fireEvent(EmailDraft.OperationFailed.TYPE, new
                                     EmailDraft.OperationFailed(references));
    }

    /**
     * Handle Operation Succeeded Server Notification
     *
     * {@inheritDoc}
     */
    protected void handleOperationSucceeded(Map eventData) {
        Map references = new HashMap();
        references.put("emaildraft", this);
        references.putAll(eventData);
        
        getClientSession().fireEvent(EmailDraft.OperationSucceeded.TYPE, new
                                     EmailDraft.OperationSucceeded(references));
    }

    /**
     * Handle the server notifications of EmailDraft.
     *
     * {@inheritDoc}
     */
    protected void handleServerNotificationEx(AbstractObject.ServerNotification notification) {
        // The reference map is built before the name is examined, so it is built even for unknown
        // notifications.
        Map references = new HashMap();
        references.put("emaildraft", this);
        references.putAll(notification.getAttributes());
        
        // The event type string is lowercased before comparing, but the notification name is not.
        // The name must already arrive in lowercase to match.
        if (notification.getName().equals(EmailDraft.OperationFailed.TYPE.strValue().toLowerCase())) {
            getClientSession().fireEvent(EmailDraft.OperationFailed.TYPE, new
                                         EmailDraft.OperationFailed(references));
        } else if (notification.getName().equals(EmailDraft.OperationSucceeded.TYPE.strValue().toLowerCase())) {
            getClientSession().fireEvent(EmailDraft.OperationSucceeded.TYPE, new
                                         EmailDraft.OperationSucceeded(references));
        } else if (getLogger().isErrorEnabled()) {
            getLogger().error("Unknown Server Notification received : " + notification.toString() );
        }
    }
}
