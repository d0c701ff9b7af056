/*
 * Combines the Document and EmailMessage contracts for a received email. It adds the message id,
 * tracking number, headers and attachment streams by name, and drafts are created or found through
 * an EmailDraft.Type.
 */
package com.jaltatia.ic.sdk;

import java.io.InputStream;

public interface EmailDocument extends Document, EmailMessage {
  public DraftList getDraftList();

  public String getMessageId();

  public String getTrackingNumber();

  public NameValueList getHeaders();

  public EmailMessage.Type getEmailMessageType();

  public EmailDraft createDraft(EmailDraft.Type type);

  public EmailDraft getDraft(EmailDraft.Type type);

  public String getHeader(String headerName);

  public InputStream getAttachment(String name);
}
