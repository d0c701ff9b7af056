/*
 * Defines one entry in a customer's history as a NameValueList. Its work item history and wrap-up
 * records are each loaded by a request method. A response event then hands the record back under
 * the "customerhistoryrecord" key, after which the matching getter is read. The Operation values
 * name the two request methods. INVALID (-1) marks an unset operation.
 */
package com.jaltatia.ic.sdk;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.sdk.framework.impl.AbstractEvent;
import com.jaltatia.sdk.framework.impl.EventType;

import java.util.Map;

public interface CustomerHistoryRecord extends NameValueList {
  public WorkItemHistory getWorkItemHistory();

  public RecordsList getWrapupRecords();

  /**
   * Each request method pairs with its Response event below; the matching getter is read after
   * that event arrives.
   */
  public void requestWorkItemHistory();

  public void requestWrapupRecords();

  public static class Operation extends AbstractEnum {
    public static CustomerHistoryRecord.Operation INVALID = new CustomerHistoryRecord.Operation(-1,
        "INVALID");

    /**
     * The operation numbers run in reverse declaration order to the request methods: wrap-up
     * records are 0 and work item history is 1.
     */
    public static CustomerHistoryRecord.Operation REQUESTWRAPUPRECORDS = new CustomerHistoryRecord.Operation(
        0, "REQUESTWRAPUPRECORDS");

    public static CustomerHistoryRecord.Operation REQUESTWORKITEMHISTORY = new CustomerHistoryRecord.Operation(
        1, "REQUESTWORKITEMHISTORY");

    public Operation(int intValue, String strValue) {
      super(intValue, strValue);
    }

  }

  public static class RequestWrapupRecordsResponse extends AbstractEvent {
    /**
     * Both response events here use event type 2; only their name strings tell them apart.
     */
    public static EventType TYPE = new EventType(2,
        "CustomerHistoryRecord.RequestWrapupRecordsResponse");

    public RequestWrapupRecordsResponse(Map references) {
      super(references);
    }

    public CustomerHistoryRecord getCustomerHistoryRecord() {
      // The record is cast from the "customerhistoryrecord" reference, the same key that
      // RequestWorkItemHistoryResponse uses.
      return (CustomerHistoryRecord) getReference("customerhistoryrecord");
    }
  }

  public static class RequestWorkItemHistoryResponse extends AbstractEvent {
    public static EventType TYPE = new EventType(2,
        "CustomerHistoryRecord.RequestWorkItemHistoryResponse");

    public RequestWorkItemHistoryResponse(Map references) {
      super(references);
    }

    public CustomerHistoryRecord getCustomerHistoryRecord() {
      return (CustomerHistoryRecord) getReference("customerhistoryrecord");
    }
  }
}
