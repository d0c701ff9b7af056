/*
 * Defines a stored chat record in the media history, with its transcript returned as a String. The
 * transcript is fetched on demand: requestTranscript starts the request, and a
 * RequestTranscriptResponse event carries the record back under the "chatmediainteractionrecord"
 * key. REQUESTTRANSCRIPT is the only real operation. INVALID (-1) marks an unset or unknown
 * operation.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Map;

public interface ChatMediaInteractionRecord extends MediaInteractionRecord {
  public String getTranscript();

  public void requestTranscript();

  public static class Operation extends AbstractEnum {
    public static ChatMediaInteractionRecord.Operation INVALID = new ChatMediaInteractionRecord.Operation(
        -1, "INVALID");

    public static ChatMediaInteractionRecord.Operation REQUESTTRANSCRIPT = new ChatMediaInteractionRecord.Operation(
        0, "REQUESTTRANSCRIPT");

    public Operation(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }

  public static class RequestTranscriptResponse extends AbstractEvent {
    /**
     * Event type 1 identifies the response to requestTranscript, and its name string is qualified
     * by the interface name.
     */
    public static EventType TYPE = new EventType(1, "ChatMediaInteractionRecord.RequestTranscriptResponse");

    public RequestTranscriptResponse(Map references) {
      super(references);
    }

    public ChatMediaInteractionRecord getChatMediaInteractionRecord() {
      return (ChatMediaInteractionRecord) getReference("chatmediainteractionrecord");
    }
  }
}
