package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

/**
 * Represents an email channel.
 */
public interface EmailChannel extends Channel {
  /**
   * Retrieves the names/addresses of the outbound accounts.
   */
  public NameValueList getOutboundAccountList();

  /**
   * Creates a new outbound email addressed to the specified recipient.
   * 
   * @param recipient
   *          - the email address of the email recipient
   */
  public void createNewOutboundEmail(String recipient);

  ////
  // CONSTANT DEFINITIONS
  ////

  public static class Operation extends AbstractEnum {
    /**
     * INVALID is -1; the one real command sits at 0.
     */
    public static EmailChannel.Operation INVALID = new EmailChannel.Operation(-1, "INVALID");

    /**
     * Matches createNewOutboundEmail.
     */
    public static EmailChannel.Operation CREATENEWOUTBOUNDEMAIL = new EmailChannel.Operation(
        0, "CREATENEWOUTBOUNDEMAIL");

    public Operation(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }

}
