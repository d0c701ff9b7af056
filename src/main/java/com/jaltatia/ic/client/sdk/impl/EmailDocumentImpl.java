package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.sdk.AttachmentList;
import com.jaltatia.ic.sdk.DraftList;
import com.jaltatia.ic.sdk.EmailDocument;
import com.jaltatia.ic.sdk.EmailDraft;
import com.jaltatia.ic.sdk.EmailMessage;
import com.jaltatia.ic.sdk.NameValueList;

/**
 * SDK implementation of {@link EmailDocument} interface.
 *
 */
public class EmailDocumentImpl extends DocumentImpl implements EmailDocument {

    /**
     * Content, drafts, single headers and attachment streams are read through this helper rather
     * than from data attributes.
     */
    private final com.jaltatia.ic.client.sdk.helper.EmailDocumentHelper _helper;

    private final com.jaltatia.util.logging.Log _logger = com.jaltatia.util.logging.LogFactory.getLog(getClass().getName());

    @Override
    protected com.jaltatia.util.logging.Log getLogger() {
          return _logger;
    }
    /**
     * create instance of <code>EmailDocument</code>.
     *
     * @param id -
     *            Identifier of the new object.
     * @param parent -
     *            Parent object.
     * @param clientSession -
     *            Client session that is using the object.
     *
     */
    public EmailDocumentImpl(String id, SDKObject parent, SDKClientSession clientSession) {

        super(id, parent, clientSession);
        // These child ids must match the keys read by getDraftList, getHeaders and
        // getAttachmentList. The objects are reached only through this parent.
        new DraftListImpl("draftlist", this, clientSession);
        new NameValueListImpl("headers", this, clientSession);
        new AttachmentListImpl("attachmentlist", this, clientSession);

        // The helper is created last, after the three child lists are attached. The session must
        // be an ICSDKClientSession, or the cast fails.
        _helper = ((ICSDKClientSession) clientSession).getHelperFactory()
                .createEmailDocumentHelper(this);
    }
    

	/**
	 * Returns the list of drafts of the email.
	 */
    @Override
    public DraftList getDraftList() {
        return (com.jaltatia.ic.sdk.DraftList)getReference("draftlist");
    }

	/**
	 * Returns the remote system id of the email.
	 */
    @Override
    public String getMessageId() {
        return convertToString(getDataAttribute("messageid"));
    }

	/**
	 * Returns the tracking number of the email communication.
	 */
    @Override
    public String getTrackingNumber() {
        return convertToString(getDataAttribute("trackingnumber"));
    }

	/**
	 * Returns the headers of the email as a {@link NameValueList}.
	 */
    @Override
    public NameValueList getHeaders() {
        return (com.jaltatia.ic.sdk.NameValueList)getReference("headers");
    }

	/**
	 * Returns the type of email representation this is.
	 */
    @Override
    public EmailMessage.Type getEmailMessageType() {
        // The raw attribute is mapped through the session's enum converter, which needs an
        // ICSDKClientSession.
        return ((com.jaltatia.ic.client.sdk.core.ICSDKClientSession)getClientSession()).
            getEnumConverter().convertToEmailMessage_Type(getDataAttribute("emailmessagetype"));
    }

	/**
	 * Returns the sender of the email.
	 */
    @Override
    public String getFrom() {
        return convertToString(getDataAttribute("from"));
    }

	/**
	 * Returns the recipient of the email.
	 */
    @Override
    public String getTo() {
        return convertToString(getDataAttribute("to"));
    }

	/**
	 * Returns the cc of the email.
	 */
    @Override
    public String getCc() {
        return convertToString(getDataAttribute("cc"));
    }

	/**
	 * Returns the subject string.
	 */
    @Override
    public String getSubject() {
        return convertToString(getDataAttribute("subject"));
    }

	/**
	 * Returns the list of email attachments.
	 */
    @Override
    public AttachmentList getAttachmentList() {
        return (com.jaltatia.ic.sdk.AttachmentList)getReference("attachmentlist");
    }

	/**
	 * Returns the character set used for the email.
	 */
    @Override
    public String getCharSet() {
        return convertToString(getDataAttribute("charset"));
    }

	/**
	 * Returns the content of the email.
	 */
    @Override
    public String getContent() {
        // Unlike getContent(contentType), this overload neither logs nor validates, and it passes
        // no content type to the helper.
        return _helper.getContent();
    }

	/**
	 * Returns the content type of the email.
	 */
    @Override
    public EmailMessage.ContentType getContentType() {
        return ((com.jaltatia.ic.client.sdk.core.ICSDKClientSession)getClientSession()).
            getEnumConverter().convertToEmailMessage_ContentType(getDataAttribute("contenttype"));
    }


	/**
	 * Creates an email draft object.
	 *
	 * @param draftType
	 *            type of the draft
	 */
    @Override
    public EmailDraft createDraft(EmailDraft.Type draftType) {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.createDraft("  +  "&draftType=" + paramValue(draftType) +  ")");
        }

        // Logging happens before validation, so a null draft type is still recorded.
        validateNotNull(draftType);

        return _helper.createDraft(this, draftType);
    }

	/**
	 * Retrieves the draft of the given type.
	 *
	 * @param draftType
	 *            type of the draft
	 */
    @Override
    public EmailDraft getDraft(EmailDraft.Type draftType) {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.getDraft("  +  "&draftType=" + paramValue(draftType) +  ")");
        }

        validateNotNull(draftType);

        // This looks up a draft of the given type through the helper rather than reading the
        // draftlist reference directly.
        return _helper.getDraft(this, draftType);
    }

	/**
	 * Returns the value of the named header of the email.
	 *
	 * @param name
	 *            name of the header
	 */
    @Override
    public String getHeader(String name) {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.getHeader("  +  "&name=" + paramValue(name) +  ")");
        }

        validateNotNull(name);

        // This reads a single header by name through the helper, whereas getHeaders returns the
        // whole headers list.
        return _helper.getHeader(this, name);
    }

	/**
	 * Returns an attachment of the email as a stream.
	 *
	 * @param attachmentId
	 *            id of the attachment
	 */
    @Override
    public java.io.InputStream getAttachment(String attachmentId) {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.getAttachment("  +  "&attachmentId=" + paramValue(attachmentId) +  ")");
        }

        validateNotNull(attachmentId);

        // This returns a stream rather than an attachment object; getAttachmentList gives the list
        // itself.
        return _helper.getAttachment(this, attachmentId);
    }

	/**
	 * Returns the content of the email in the given content type.
	 *
	 * @param contentType
	 *            requested content type
	 */
    @Override
    public String getContent(EmailMessage.ContentType contentType) {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.getContent("  +  "&contentType=" + paramValue(contentType) +  ")");
        }

        validateNotNull(contentType);

        // This asks the helper for the content in the requested type, while getContentType reports
        // the type held in the data attribute.
        return _helper.getContent(this, contentType);
    }

}
