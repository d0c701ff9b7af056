/*
 * Defines the contract for a live chat interaction, extending MediaInteraction. It adds
 * chat-specific reads (callback and VoIP requests, visibility, monitoring state and the
 * transcript) and chat actions (pushing a URL, sending a message, setting the join handle,
 * changing visibility and starting or stopping monitoring). Nested enum-like classes name the
 * visibility modes and the operations that match those action methods. Two nested event classes
 * report visibility and monitoring changes. Both read their data from the reference map they are
 * built with.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Map;

public interface ChatMediaInteraction extends MediaInteraction {
  public String getDatawakeURL();

  public boolean isCallbackRequested();

  public boolean isVoipRequested();

  public String getCallbackNumber();

  public ChatMediaInteraction.Mode getVisibility();

  public boolean isMonitoring();

  public TranscriptDocument getTranscript();

  public void pushURL(String url);

  public void sendMessage(String msg);

  public void setJoinUsHandle(String handle);

  public void setVisibility(ChatMediaInteraction.Mode mode);

  public void monitor();

  public void unmonitor();

  ////
  // CONSTANT DEFINITIONS
  ////

  public static class Mode extends AbstractEnum {
    /**
     * VISIBLE and INVISIBLE are the only Mode values defined here, numbered 0 and 1; they are the
     * values setVisibility takes and getVisibility returns.
     */
    public static ChatMediaInteraction.Mode VISIBLE = new ChatMediaInteraction.Mode(0, "VISIBLE");

    public static ChatMediaInteraction.Mode INVISIBLE = new ChatMediaInteraction.Mode(1, "INVISIBLE");

    public Mode(int intValue, String strValue) {
      super(intValue, strValue);
    }
  }

  public static class Operation extends AbstractEnum {
    /**
     * INVALID uses -1 so that it stays apart from the real operations, which are numbered 0 to 5
     * in the same order as the action methods above.
     */
    public static ChatMediaInteraction.Operation INVALID = new ChatMediaInteraction.Operation(-1, "INVALID");

    public static ChatMediaInteraction.Operation PUSHURL = new ChatMediaInteraction.Operation(0, "PUSHURL");

    public static ChatMediaInteraction.Operation SENDMESSAGE = new ChatMediaInteraction.Operation(1, "SENDMESSAGE");

    public static ChatMediaInteraction.Operation SETJOINUSHANDLE = new ChatMediaInteraction.Operation(
        2, "SETJOINUSHANDLE");

    public static ChatMediaInteraction.Operation SETVISIBILITY = new ChatMediaInteraction.Operation(3, "SETVISIBILITY");

    public static ChatMediaInteraction.Operation MONITOR = new ChatMediaInteraction.Operation(4, "MONITOR");

    public static ChatMediaInteraction.Operation UNMONITOR = new ChatMediaInteraction.Operation(5, "UNMONITOR");

    public Operation(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }

  public static class VisiblityModeChanged extends AbstractEvent {
    /**
     * This shares the int value 6 with MonitoringStatusChanged.TYPE; the two differ only in their
     * name strings.
     */
    public static EventType TYPE = new EventType(6, "ChatMediaInteraction.VisiblityModeChanged");

    public VisiblityModeChanged(Map references) {
      super(references);
    }

    public ChatMediaInteraction getChatMediaInteraction() {
      // The event carries its interaction under the lowercase key "chatmediainteraction", and the
      // value is cast to this interface.
      return (ChatMediaInteraction) getReference("chatmediainteraction");
    }

    public ChatMediaInteraction.Mode getVisibility() {
      // The new mode is stored under "visibility" as a Mode object, so it can be compared with
      // VISIBLE or INVISIBLE.
      return (ChatMediaInteraction.Mode) getReference("visibility");
    }
  }

  public static class MonitoringStatusChanged extends AbstractEvent {
    public static EventType TYPE = new EventType(6, "ChatMediaInteraction.MonitoringStatusChanged");

    public MonitoringStatusChanged(Map references) {
      super(references);
    }

    public ChatMediaInteraction getChatMediaInteraction() {
      return (ChatMediaInteraction) getReference("chatmediainteraction");
    }

    public boolean isMonitoring() {
      // The "monitoring" reference is cast to String before conversion, so a reference of any
      // other type fails with ClassCastException rather than yielding a boolean.
      return convertToboolean((String) getReference("monitoring"));
    }
  }
}
