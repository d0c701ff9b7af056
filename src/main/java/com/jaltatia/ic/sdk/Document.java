/*
 * Describes a document attached to a work item, with an id, topic, author, creation date and a
 * Type of EMAIL, EMAIL_DRAFT or TRANSCRIPT. getParentWorkItem links it back to its owner. An
 * Updated event (type 3) carries the changed document under the "document" key, as the event's
 * only typed accessor.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Date;
import java.util.Map;

public interface Document {
  public WorkItem getParentWorkItem();

  public String getId();

  public String getTopic();

  public Document.Type getType();

  public String getAuthor();

  public Date getCreateDate();

  ////
  // CONSTANT DEFINITIONS
  ////

  public static class Type extends AbstractEnum {
    /**
     * Numbered 0 to 2; getType on a draft or transcript document is expected to return EMAIL_DRAFT
     * or TRANSCRIPT.
     */
    public static Document.Type EMAIL = new Document.Type(0, "EMAIL");

    public static Document.Type EMAIL_DRAFT = new Document.Type(1, "EMAIL_DRAFT");

    public static Document.Type TRANSCRIPT = new Document.Type(2, "TRANSCRIPT");

    public Type(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }

  public static class Updated extends AbstractEvent {
    /**
     * Event type 3 signals that a Document changed; listeners read the document back through
     * getDocument.
     */
    public static EventType TYPE = new EventType(3, "Document.Updated");

    public Updated(Map references) {
      super(references);
    }

    public Document getDocument() {
      return (Document) getReference("document");
    }
  }
}
