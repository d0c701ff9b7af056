package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.sdk.CustomerHistoryRecord;
import com.jaltatia.ic.sdk.RecordsList;
import com.jaltatia.ic.sdk.WorkItemHistory;

/**
 * SDK implementation of {@link CustomerHistoryRecord} interface.
 *
 */
public class CustomerHistoryRecordImpl extends NameValueListImpl implements CustomerHistoryRecord {

    /**
     * This helper is built once per instance from the session's helper factory, so the session
     * passed in must be an ICSDKClientSession.
     */
    private final com.jaltatia.ic.client.sdk.helper.CustomerHistoryRecordHelper _helper;

    /**
     * getClass() gives the runtime class, so a subclass instance logs under the subclass name even
     * through this field.
     */
    private final com.jaltatia.util.logging.Log _logger = com.jaltatia.util.logging.LogFactory.getLog(getClass().getName());

    @Override
    protected com.jaltatia.util.logging.Log getLogger() {
          return _logger;
    }
    /**
     * create instance of <code>CustomerHistoryRecord</code>.
     *
     * @param id -
     *            Identifier of the new object.
     * @param parent -
     *            Parent object.
     * @param clientSession -
     *            Client session that is using the object.
     *
     */
    public CustomerHistoryRecordImpl(String id, SDKObject parent, SDKClientSession clientSession) {

        super(id, parent, clientSession);

        // Any session type other than ICSDKClientSession fails this cast with a ClassCastException
        // before the object is usable.
        _helper = ((ICSDKClientSession) clientSession).getHelperFactory()
                .createCustomerHistoryRecordHelper(this);
    }
    
    
	/**
	 * Returns the list of wrap-up records of the CustomerHistoryRecord.
	 */
    @Override
    public RecordsList getWrapupRecords() {
        // The cast fails with a ClassCastException if the object registered under this key is not
        // a RecordsList.
        return (com.jaltatia.ic.sdk.RecordsList)getReference("wrapuprecords");
    }

	/**
	 * Returns the work item history of the CustomerHistoryRecord.
	 */
    @Override
    public WorkItemHistory getWorkItemHistory() {
        return (com.jaltatia.ic.sdk.WorkItemHistory)getReference("workitemhistory");
    }


	/**
	 * Requests the wrapup records for a customer history record.
	 */
    @Override
    public void requestWrapupRecords() {

        // The guard means the message string is only built when info logging is on.
        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.requestWrapupRecords("  +  ")");
        }

        // The operation is checked before the event is built and sent. This call only sends the
        // request and returns nothing, so callers read the records later through getWrapupRecords.
        validateOperation(CustomerHistoryRecord.Operation.REQUESTWRAPUPRECORDS.strValue());

        SDKEvent event = createEvent("customerhistoryrecord.requestwrapuprecords");

        sendEvent(event);
    }

	/**
	 * Requests the work item history for a customer history record.
	 */
    @Override
    public void requestWorkItemHistory() {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.requestWorkItemHistory("  +  ")");
        }

        validateOperation(CustomerHistoryRecord.Operation.REQUESTWORKITEMHISTORY.strValue());

        SDKEvent event = createEvent("customerhistoryrecord.requestworkitemhistory");

        sendEvent(event);
    }


}
