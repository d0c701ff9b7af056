package com.jaltatia.ic.sdk;

import java.util.Collection;

/**
 * Interface implemented by client objects that represent a list of attachments
 * in a mail request. This object also needs to provide access to an
 * {@link com.jaltatia.ic.sdk.Attachment} object via its identifier.
 */
public interface AttachmentList
{
  /**
   * Getting the list of the attachments.
   * @return a list of all attachments.
   */
  public Collection getAttachments();
  /**
   * A convenience function; Searching for an attachment by id.
   * @param attachmentId the id to compare to
   * @return the attachment found or null
   */
  public Attachment getAttachment(String attachmentId);
}
