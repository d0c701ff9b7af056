package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.helper.AttachmentHelper;
import com.jaltatia.ic.sdk.Attachment;
import com.jaltatia.ic.sdk.EmailDocument;
import com.jaltatia.ic.sdk.EmailDraft;
import com.jaltatia.ic.sdk.EmailMessageRecord;

import java.io.IOException;
import java.io.InputStream;

public class AttachmentHelperImpl extends AbstractHelper implements AttachmentHelper {

	public AttachmentHelperImpl(SDKObject sdkObj, SDKClientSession sess) {
		super(sdkObj, sess);
	}

	/**
	 * Retrieves the attachment document referenced by the Attachment object
	 * @return an InputStream for the attachment content or null in case of IO error
	 */
	public InputStream getAsStream(SDKObject sdkObj) {
		// Document and draft attachments are fetched by document id and attachment id. History
		// attachments are fetched by message id and file name.
		String aid = getSDKObject().getId();
		String eduid = getEduId();
		try {
			// An EmailDocument or EmailDraft ancestor takes precedence. Without one, the
			// attachment is treated as part of a history email record.
			if (eduid != null) {
				// handle attachment for an email document or email draft
				return ((ICSDKClientSession)getClientSession()).getBulkUtil().getEmailAttachment(eduid, aid, true);
			}
			else {
				// handle attachment for history email record
				String mid = getMessageId();
				return ((ICSDKClientSession)getClientSession()).getBulkUtil().getHistoricalEmailAttachment(mid, 
					((Attachment) getSDKObject()).getFileName(), true);
			}
		}
		catch (IOException e) {
			getLogger().error(e);
			// IO failures are logged and reported as null, so callers must check the result.
			return null;
		}
	}

	/**
	 * Get the EmailDocument id for this attachment
	 * @return email doc id
	 */
	private String getEduId() {
		// Walks up the parent chain to the nearest document or draft. Returns null if there is
		// none.
		SDKObject p = getSDKObject().getParent();
		while (p != null) {			
			if (p instanceof EmailDocument ||
					p instanceof EmailDraft) {
				return p.getId();
			}

			p = p.getParent();
		}

		return null;
	}
	
	/**
	 * Get the email message id for this attachment
	 * @return message id
	 */
	private String getMessageId() {
		// Returns the nearest EmailMessageRecord ancestor's id, or null when there is none.
		SDKObject p = getSDKObject().getParent();
		while (p != null) {			
			if (p instanceof EmailMessageRecord) {
				return p.getId();
			}

			p = p.getParent();
		}

		return null;
	}
}
