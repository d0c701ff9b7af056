/*
 * Declares the email draft operations: adding and removing attachments, streaming an attachment by
 * id, reading and setting content for a content type, and saving, sending or cancelling the draft.
 * Each method except the no-argument getContent takes the target SDK object.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.Attachment;
import com.jaltatia.ic.sdk.EmailMessage;

import java.io.InputStream;

public interface EmailDraftHelper {

	Attachment addAttachment(SDKObject sdkObj, String path);

	void cancel(SDKObject sdkObj);

	InputStream getAttachment(SDKObject sdkObj, String attachmentId);

    String getContent();

	String getContent(SDKObject sdkObj, EmailMessage.ContentType contentType);

	void removeAttachment(SDKObject sdkObj, String attachmentId);

	void save(SDKObject sdkObj);

	void send(SDKObject sdkObj);

	void setContent(SDKObject sdkObj, String content, EmailMessage.ContentType contentType);
}
