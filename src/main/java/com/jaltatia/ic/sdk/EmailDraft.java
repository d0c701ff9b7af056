/*
 * Describes an editable email draft that is both a DraftDocument and an EmailMessage. Setters
 * change the addressing, subject, charset, outbound account and content. Attachments are added or
 * removed by name. save, send and cancel end an edit. Results come back as events:
 * OperationSucceeded carries the draft and the operation name, and OperationFailed also carries a
 * reason, a major code and a minor code, all as strings. The Operation values name the actions
 * that can report such results.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.io.InputStream;
import java.util.Map;

public interface EmailDraft extends DraftDocument, EmailMessage {
  public String getBcc();

  public EmailDraft.Type getEmailDraftType();

  public String getOutboundAccount();

  public void setBcc(String bcc);

  public void setFrom(String from);

  public void setTo(String to);

  public void setCc(String cc);

  public void setSubject(String subject);

  public void setCharSet(String charSet);

  public void setOutboundAccount(String outboundAccount);

  public void save();

  public void send();

  public void cancel();

  public void removeAttachment(String name);

  public Attachment addAttachment(String name);

  public InputStream getAttachment(String name);

  public void setContent(String content, EmailMessage.ContentType contentType);

  ////
  // CONSTANT DEFINITIONS
  ////

  public static class Type extends AbstractEnum {
    /**
     * These values, 0 to 9, match EmailMessage.Type name for name and number for number, so a
     * mapping between the two can go by int value.
     */
    public static EmailDraft.Type FORWARD = new EmailDraft.Type(0, "FORWARD");

    public static EmailDraft.Type NEW_OUTBOUND = new EmailDraft.Type(1, "NEW_OUTBOUND");

    public static EmailDraft.Type NORMAL_REPLY = new EmailDraft.Type(2, "NORMAL_REPLY");

    public static EmailDraft.Type NORMAL_REPLY_ALL = new EmailDraft.Type(3,
        "NORMAL_REPLY_ALL");

    public static EmailDraft.Type QUALITY_ASSURANCE = new EmailDraft.Type(4,
        "QUALITY_ASSURANCE");

    public static EmailDraft.Type REQUEST_ADDITIONAL_INFO = new EmailDraft.Type(5,
        "REQUEST_ADDITIONAL_INFO");

    public static EmailDraft.Type SME_REQUEST = new EmailDraft.Type(6, "SME_REQUEST");

    public static EmailDraft.Type QA_APPROVAL = new EmailDraft.Type(7, "QA_APPROVAL");

    public static EmailDraft.Type QA_REJECTION = new EmailDraft.Type(8, "QA_REJECTION");

    public static EmailDraft.Type SYSTEM = new EmailDraft.Type(9, "SYSTEM");

    public Type(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }

  /**
   * Inside EmailDraft, the bare name Operation refers to this nested class. Only SAVE, SEND,
   * CANCEL, REMOVEATTACHMENT and SETCONTENT have values, so the setters and addAttachment have
   * none.
   */
  public static class Operation extends AbstractEnum {
    public static Operation INVALID = new Operation(-1, "INVALID");

    public static Operation SAVE = new Operation(0, "SAVE");

    public static Operation SEND = new Operation(1, "SEND");

    public static Operation CANCEL = new Operation(2, "CANCEL");

    public static Operation REMOVEATTACHMENT = new Operation(3, "REMOVEATTACHMENT");

    public static Operation SETCONTENT = new Operation(4, "SETCONTENT");

    public Operation(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }

  public static class OperationFailed extends AbstractEvent {
    /**
     * OperationFailed and OperationSucceeded both use event type 5 and differ only in their name
     * strings.
     */
    public static EventType TYPE = new EventType(5, "EmailDraft.OperationFailed");

    public OperationFailed(Map references) {
      super(references);
    }

    public EmailDraft getEmailDraft() {
      return (EmailDraft) getReference("emaildraft");
    }

    public String getOperationName() {
      // The operation is returned as a String, not as an Operation object, so compare it with the
      // name text of the Operation value, for example "SEND".
      return (String) getReference("operationname");
    }

    public String getReason() {
      return (String) getReference("reason");
    }

    public String getMajorCode() {
      // The major code and minor code are both read as strings under separate keys, and the cast
      // fails if the reference map holds any other type.
      return (String) getReference("majorcode");
    }

    public String getMinorCode() {
      return (String) getReference("minorcode");
    }
  }

  public static class OperationSucceeded extends AbstractEvent {
    public static EventType TYPE = new EventType(5, "EmailDraft.OperationSucceeded");

    public OperationSucceeded(Map references) {
      super(references);
    }

    public EmailDraft getEmailDraft() {
      return (EmailDraft) getReference("emaildraft");
    }

    public String getOperationName() {
      return (String) getReference("operationname");
    }
  }
}
