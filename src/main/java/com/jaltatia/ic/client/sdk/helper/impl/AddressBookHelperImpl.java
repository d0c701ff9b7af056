/*
 * Keeps an address book's agent and queue result lists in step with data pushed from the session.
 * The constructor registers one child-added listener on the "agents" node and one on "queues".
 * When children arrive, the matching listener empties the book's current list, builds one entry
 * per record child through ICObjectFactory, and then notifies a find-agents or find-queues
 * response carrying the list and the book. Each notification therefore describes a full
 * replacement of the list, not an increment.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.DataListener;
import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.client.sdk.helper.AddressBookHelper;
import com.jaltatia.ic.sdk.AddressBook;
import com.jaltatia.ic.sdk.RecordsList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * ---------------------------------------------------------------------
 * Helper for the AddressBook
 * ---------------------------------------------------------------------
 */
public class AddressBookHelperImpl extends AbstractHelper implements AddressBookHelper {

	public AddressBookHelperImpl(SDKObject sdkObj, SDKClientSession sess) {
		super(sdkObj, sess);

		//register data change listeners
		registerChildAddedListener("agents", new AgentRecordsAddedListener());
        registerChildAddedListener("queues", new QueueRecordsAddedListener());
	}

	/**
	 * DataListener for child item added to an array
	 */
	private class AgentRecordsAddedListener implements DataListener {

		public void onDataChange(SDKDataNode sdkDataNode, SDKDataEvent sdkDataEvent) {

			// Clearing the list first makes each batch replace the earlier contents; without it,
			// entries from a previous batch would stay mixed in with the new ones.
			RecordsList recordslist = ((AddressBook)getSDKObject()).getAgents();
			((SDKObject)recordslist).removeAllReferences();

			for (Iterator i = sdkDataEvent.getItems().iterator(); i.hasNext();) {
				SDKDataNode dn = (SDKDataNode)i.next();

                // Attribute nodes and the node with id "event" are not records, so they are
                // skipped; for example, items [attribute, event, a1, a2] yield two entries, a1 and
                // a2.
                if (dn.isAttribute()) {
                    continue;
                }
                if (dn.getId().equals("event")) {
                    continue;
                }

                ICObjectFactory.createAddressBookAgentEntry(dn, (SDKObject)recordslist, getClientSession());
			}

            // The response carries the refilled list under "agentrecords" and the book under
            // "addressbook".
            Map params = new HashMap();
            params.put("agentrecords", recordslist);
            params.put("addressbook", getSDKObject());

            notifyEvent(AddressBook.FindAgentsResponse.TYPE, new AddressBook.FindAgentsResponse(params));
		}

		/**
		 * Identifier of this listener; the queue listener returns a different string.
		 */
		public String getID() {
			return "addressbookagentrecordsadded";
		}
	}

	private class QueueRecordsAddedListener implements DataListener {

		public void onDataChange(SDKDataNode sdkDataNode, SDKDataEvent sdkDataEvent) {

			// Same steps as the agent listener, applied to the queue list, building queue entries
			// and reporting them under "queuerecords".
			RecordsList recordslist = ((AddressBook)getSDKObject()).getQueues();
			((SDKObject)recordslist).removeAllReferences();

			for (Iterator i = sdkDataEvent.getItems().iterator(); i.hasNext();) {
				SDKDataNode dn = (SDKDataNode)i.next();

                if (dn.isAttribute()) {
                    continue;
                }
                if (dn.getId().equals("event")) {
                    continue;
                }

				ICObjectFactory.createAddressBookQueueEntry(dn, (SDKObject)recordslist, getClientSession());
			}

            Map params = new HashMap();
            params.put("queuerecords", recordslist);
            params.put("addressbook", getSDKObject());

            notifyEvent(AddressBook.FindQueuesResponse.TYPE, new AddressBook.FindQueuesResponse(params));
		}

		public String getID() {
			return "addressbookqueuerecordsadded";
		}
	}
}
