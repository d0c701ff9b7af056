package com.jaltatia.ic.client.sdk.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * This interface is used to provide a mechanism for client code to fetch the bulk
 * data for email attachments (historical or not) and to save them.
 *
 */
 public interface BulkUtil
 {
  /**
   * Get bulk data for an email attachment - note, this method gets the attachment data
   * for attachments that are part of an emaildraft.  It can also be used to get data for a
   * reply or new send message where there has been a reference to email attachment in the
   * content body.
   *
   * @param docId - the document ID of the document
   * @param attachmentId - the attachment ID
   * @param getTextContent - true if the caller wishes to fetch the text content
   * @throws IOException if the attachment cannot be obtained
   * @return the attachment data
   */
  InputStream getEmailAttachment(String docId, String attachmentId, boolean getTextContent) throws IOException;
  
  /**
   * Get the attachment data for an emaildocument or transcriptdocument as stored in the messaging server.
   * 
   * @param docId - the document ID of the document
   * @param attachmentId - the attachment ID
   * @param getTextContent - true if the caller wishes to fetch the text content
   * @return the attachment data
   * @throws IOException if the attachment on the historical record is not available anymore.
   */
  InputStream getHistoricalEmailAttachment(String docId, String attachmentId, boolean getTextContent) throws IOException;

  /**
   * Save the email attachment (either textual or binary)
   * 
   * @param filePath
   *            The path object for the file to be saved.
   * @param docId
   *            The document Id
   * @param attId
   *            The attachment Id of the email attachment
   * @param iStream
   *            The attachment data
   */
  public String saveEmailAttachment(final String filePath, final String docId, final String attId, final java.io.InputStream iStream) throws IOException;
  
 }
