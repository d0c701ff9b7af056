/*
 * Declares the email document operations: creating and finding a draft by draft type, streaming an
 * attachment by id, reading content with no argument or for a content type, and reading one header
 * by name.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.EmailDraft;
import com.jaltatia.ic.sdk.EmailMessage;

import java.io.InputStream;

public interface EmailDocumentHelper {

	EmailDraft createDraft(SDKObject sdkObj, EmailDraft.Type draftType);

	InputStream getAttachment(SDKObject sdkObj, String attachmentId);

    String getContent();

    String getContent(SDKObject sdkObj, EmailMessage.ContentType type);

	EmailDraft getDraft(SDKObject sdkObj, EmailDraft.Type draftType);

	String getHeader(SDKObject sdkObj, String headerName);
}
