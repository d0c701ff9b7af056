/*
 * Builds a customer history record's wrapup records and work item history from data pushed by the
 * session, and announces each batch. The constructor registers child-added listeners on
 * "wrapuprecords" and "workitemhistory". Each listener creates its container under the record if
 * the record has none yet, then adds one child object per added data node, named by that node's
 * id. Finally it notifies the matching response, with the record stored under
 * "customerhistoryrecord".
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.helper.CustomerHistoryRecordHelper;
import com.jaltatia.ic.client.sdk.impl.NameValueListImpl;
import com.jaltatia.ic.client.sdk.impl.RecordsListImpl;
import com.jaltatia.ic.client.sdk.impl.WorkItemHistoryImpl;
import com.jaltatia.ic.client.sdk.impl.WrapupRecordImpl;
import com.jaltatia.ic.sdk.CustomerHistoryRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomerHistoryRecordHelperImpl extends AbstractHelper implements CustomerHistoryRecordHelper {

	public CustomerHistoryRecordHelperImpl(SDKObject sdkObj, SDKClientSession sess) {
		super(sdkObj, sess);

		// register data change listeners
		registerChildAddedListener("wrapuprecords", new WrapupRecordsAddedListener());
		registerChildAddedListener("workitemhistory", new WorkItemHistoryAddedListener());
	}

	private CustomerHistoryRecord getCustomerHistoryRecord() {
		return (CustomerHistoryRecord)getSDKObject();
	}

	private class WrapupRecordsAddedListener implements DataListener {

		public void onDataChange(SDKDataNode sdkDataNode, SDKDataEvent sdkDataEvent) {

			// data nodes associated with wrapup records attribute
			if (getCustomerHistoryRecord().getWrapupRecords() == null) {
				// The loop below reads getWrapupRecords() again to find the parent for each entry,
				// so it relies on this new list being reachable from the record; once it exists,
				// later events skip this step and add to the same list.
				new RecordsListImpl("wrapuprecords", getSDKObject(), getClientSession());
			}
			// Unlike the address book listeners, no item is filtered out: each node becomes a
			// WrapupRecordImpl, so three added nodes give three records.
			for (Iterator i = sdkDataEvent.getItems().iterator(); i.hasNext();) {
				SDKDataNode dn = (SDKDataNode)i.next();
				new WrapupRecordImpl(dn.getId(), (SDKObject)getCustomerHistoryRecord().getWrapupRecords(), getClientSession());
			}

			Map params = new HashMap();
			params.put("customerhistoryrecord", getCustomerHistoryRecord());
			notifyEvent(CustomerHistoryRecord.RequestWrapupRecordsResponse.TYPE,
					new CustomerHistoryRecord.RequestWrapupRecordsResponse(params));
		}

		public String getID() {
			return "wrapuprecordsadded";
		}
	}

	private class WorkItemHistoryAddedListener implements DataListener {

		public void onDataChange(SDKDataNode sdkDataNode, SDKDataEvent sdkDataEvent) {

			CustomerHistoryRecord custhistrecord = getCustomerHistoryRecord();
			// Same lazy creation as for wrapup records; custhistrecord is read once, but
			// getWorkItemHistory() is called again for each item so the newly created container is
			// found.
			if (custhistrecord.getWorkItemHistory() == null) {
				new WorkItemHistoryImpl("workitemhistory", getSDKObject(), getClientSession());
			}
			for (Iterator i = sdkDataEvent.getItems().iterator(); i.hasNext();) {
				SDKDataNode dn = (SDKDataNode)i.next();
				// Each history entry is a NameValueListImpl named by its node's id.
				new NameValueListImpl(dn.getId(), (SDKObject)custhistrecord.getWorkItemHistory(), getClientSession());
			}

			Map params = new HashMap();
			params.put("customerhistoryrecord", getCustomerHistoryRecord());
			notifyEvent(CustomerHistoryRecord.RequestWorkItemHistoryResponse.TYPE,
					new CustomerHistoryRecord.RequestWorkItemHistoryResponse(params));
		}

		public String getID() {
			return "workitemhistoryadded";
		}
	}
}
