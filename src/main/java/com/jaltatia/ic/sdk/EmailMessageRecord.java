/*
 * A document record in the customer history whose email message is loaded on demand.
 * requestEmailMessage starts the load, and a RequestEmailMessageResponse event returns the record
 * under the "emailmessagerecord" key, after which getEmailMessage is read. REQUESTEMAILMESSAGE (0)
 * is the only real operation.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Map;

public interface EmailMessageRecord extends DocumentRecord {
  public EmailMessage getEmailMessage();

  public void requestEmailMessage();

  public static class Operation extends AbstractEnum {
    public static EmailMessageRecord.Operation INVALID = new EmailMessageRecord.Operation(-1,
        "INVALID");

    public static EmailMessageRecord.Operation REQUESTEMAILMESSAGE = new EmailMessageRecord.Operation(
        0, "REQUESTEMAILMESSAGE");

    public Operation(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }

  public static class RequestEmailMessageResponse extends AbstractEvent {
    /**
     * Event type 1 here is told apart from other type-1 events only by its name string.
     */
    public static EventType TYPE = new EventType(1,
        "EmailMessageRecord.RequestEmailMessageResponse");

    public RequestEmailMessageResponse(Map references) {
      super(references);
    }

    public EmailMessageRecord getEmailMessageRecord() {
      return (EmailMessageRecord) getReference("emailmessagerecord");
    }
  }
}
