/*
 * Describes the readable parts of an email: the To, From and Cc addresses, the subject, the
 * charset, the attachments and the content. Content can be read in its own ContentType, PLAIN or
 * HTML, or asked for in a chosen type through the overload. Type names the kinds of message,
 * numbered 0 to 9: forward, new outbound, reply or reply all, the quality-assurance steps, an SME
 * request, a request for more information and system mail. Both EmailDocument and EmailDraft build
 * on this interface.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

public interface EmailMessage {
  public String getTo();

  public String getFrom();

  public String getCc();

  public AttachmentList getAttachmentList();

  public String getCharSet();

  public EmailMessage.ContentType getContentType();

  public String getSubject();

  /**
   * The no-argument form returns the content in whatever type getContentType reports.
   */
  public String getContent();

  public String getContent(EmailMessage.ContentType contentType);

  ////
  // CONSTANT DEFINITIONS
  ////

  public static class ContentType extends AbstractEnum {
    /**
     * PLAIN (0) and HTML (1) are the only content types. EmailDraft.setContent takes one of them
     * with the text.
     */
    public static EmailMessage.ContentType PLAIN = new EmailMessage.ContentType(0, "PLAIN");

    public static EmailMessage.ContentType HTML = new EmailMessage.ContentType(1, "HTML");

    public ContentType(int intValue, String strValue) {
      super(intValue, strValue);
    }
  }

  public static class Type extends AbstractEnum {
    /**
     * Numbered the same as EmailDraft.Type. EmailDocument.getEmailMessageType returns these, while
     * a draft's own kind comes from EmailDraft.Type.
     */
    public static EmailMessage.Type FORWARD = new EmailMessage.Type(0, "FORWARD");

    public static EmailMessage.Type NEW_OUTBOUND = new EmailMessage.Type(1, "NEW_OUTBOUND");

    public static EmailMessage.Type NORMAL_REPLY = new EmailMessage.Type(2, "NORMAL_REPLY");

    public static EmailMessage.Type NORMAL_REPLY_ALL = new EmailMessage.Type(3,
        "NORMAL_REPLY_ALL");

    public static EmailMessage.Type QUALITY_ASSURANCE = new EmailMessage.Type(4,
        "QUALITY_ASSURANCE");

    public static EmailMessage.Type REQUEST_ADDITIONAL_INFO = new EmailMessage.Type(5,
        "REQUEST_ADDITIONAL_INFO");

    public static EmailMessage.Type SME_REQUEST = new EmailMessage.Type(6, "SME_REQUEST");

    public static EmailMessage.Type QA_APPROVAL = new EmailMessage.Type(7, "QA_APPROVAL");

    public static EmailMessage.Type QA_REJECTION = new EmailMessage.Type(8, "QA_REJECTION");

    public static EmailMessage.Type SYSTEM = new EmailMessage.Type(9, "SYSTEM");

    public Type(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }
}
