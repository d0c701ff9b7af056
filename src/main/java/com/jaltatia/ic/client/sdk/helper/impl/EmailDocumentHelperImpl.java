/*
 * Carries out the email document operations: draft creation and lookup, attachment download, and
 * content and header reads. Drafts live in the document's draft list keyed by the draft type's
 * string value. createDraft therefore first vets the type, then uses getDraft to refuse a second
 * draft of the same type, and only then asks ICObjectFactory to build one. Content is read from
 * the helper's data attributes, and attachments come through the session's bulk utility.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.EmailDocumentHelper;
import com.jaltatia.ic.sdk.EmailDocument;
import com.jaltatia.ic.sdk.EmailDraft;
import com.jaltatia.ic.sdk.EmailMessage;
import com.jaltatia.ic.sdk.NameValue;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.io.IOException;
import java.io.InputStream;

public class EmailDocumentHelperImpl extends AbstractHelper implements EmailDocumentHelper {

	/**
	 * Logger for this class, returned by the getLogger override so that errors are logged under
	 * this class's name.
	 */
	private final Log _logger = LogFactory.getLog(getClass().getName());

	protected Log getLogger() {
		return _logger;
	}

	public EmailDocumentHelperImpl(SDKObject sdkObj, SDKClientSession sess) {
		super(sdkObj, sess);
	}

	private boolean canCreateDraft(EmailDraft.Type draftType) {

		// Draft types SYSTEM, QUALITY_ASSURANCE and NEW_OUTBOUND are refused outright.
		if (draftType == EmailDraft.Type.SYSTEM ||
				draftType == EmailDraft.Type.QUALITY_ASSURANCE ||
				draftType == EmailDraft.Type.NEW_OUTBOUND)
			return false;

		// QA approval and rejection drafts need a document whose message type is
		// QUALITY_ASSURANCE; for example, QA_APPROVAL on any other document returns false. Every
		// other type is allowed.
		if (draftType == EmailDraft.Type.QA_APPROVAL ||
				draftType == EmailDraft.Type.QA_REJECTION) {
			EmailDocument eduOrig = (EmailDocument)getSDKObject();
			if (eduOrig.getEmailMessageType() != EmailMessage.Type.QUALITY_ASSURANCE) {
				return false;
			}
		}

		return true;
	}

	public EmailDraft createDraft(SDKObject sdkObj, EmailDraft.Type draftType) {

		// A null type passes canCreateDraft and then fails with NullPointerException, either when
		// building the message or in getDraft.
		if (!canCreateDraft(draftType)) {
			throw new IllegalArgumentException("Cannot createDraft with draftType=" + draftType.strValue());
		}

		EmailDraft draft = getDraft(sdkObj, draftType);
		if (null != draft) {
			throw new IllegalStateException("Draft Type <" + draftType.strValue() + "> already exists.");
		}

		return ICObjectFactory.createEmailDraft(draftType, (SDKObject)((EmailDocument)sdkObj).getDraftList(), getClientSession());
	}

	public EmailDraft getDraft(SDKObject sdkObj, EmailDraft.Type draftType) {

		SDKObject draftlist = (SDKObject)((EmailDocument)sdkObj).getDraftList();
		// createDraft treats a null result here as meaning there is no draft of that type yet.
		return (EmailDraft)draftlist.getReference(draftType.strValue());
	}

	private EmailDocument getEmailDocument() {
		return (EmailDocument)getSDKObject();
	}

	/**
	 * Retrieves the content of an attachment of this email document
	 * @param attachmentId - the attachment id
	 * @return an InputStream for the attachment content or null in case of IO error
	 */
	public InputStream getAttachment(SDKObject sdkObj, String attachmentId) {
		try {
			return ((ICSDKClientSession)getClientSession()).getBulkUtil().getEmailAttachment(getEmailDocument().getId(), 
				attachmentId, true);
		}
		catch (IOException e) {
			// IO failures are logged and turned into a null stream, so callers must check for
			// null.
			getLogger().error(e);
			return null;
		}
	}

    public String getContent() {

        return getDataAttribute("plaintextcontent");
    }

	public String getContent(SDKObject sdkObj, EmailMessage.ContentType contentType) {

		// Any type other than HTML, null included, falls back to the plain text content.
		if (contentType == EmailMessage.ContentType.HTML) {
			return getDataAttribute("htmlcontent");
		}
		else {
			return getDataAttribute("plaintextcontent");
		}
	}

	public String getHeader(SDKObject sdkObj, String headerName) {
		NameValueList nvl = ((EmailDocument)sdkObj).getHeaders();
		// Null means either that there is no header list or that there is no header with that
		// exact name; the header name is used as the reference key.
		if (nvl == null) {
			return null;
		}

		NameValue nv = (NameValue)((SDKObject)nvl).getReference(headerName);
		if (nv == null) {
			return null;
		}
		else {
			return nv.getValue();
		}
	}
}
