package com.jaltatia.ic.sdk;

import java.io.InputStream;

/**
 * Interface implemented by client objects that represent an attachment
 * in a mail request.
 */
public interface Attachment
{
  /**
   * Getting the attachment id.
   * @return the id
   */
  public String getId();
  /**
   * Getting the size of the attachment
   * @return the size
   */
  public long getSize();
  /**
   * Getting the file name associated with the attachment.
   * @return the file name
   */
  public String getFileName();
  /**
   * Getting attachment as an input stream.
   * @return the input stream of this attachment.
   */
  public InputStream getAsStream();
}
