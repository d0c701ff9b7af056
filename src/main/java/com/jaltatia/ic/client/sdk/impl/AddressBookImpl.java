package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.client.sdk.helper.AddressBookHelper;
import com.jaltatia.ic.sdk.AddressBook;
import com.jaltatia.ic.sdk.AddressBookAgentQuery;
import com.jaltatia.ic.sdk.AddressBookQueueQuery;
import com.jaltatia.ic.sdk.RecordsList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class AddressBookImpl extends AbstractICObject implements AddressBook {
	private final Log _logger = LogFactory.getLog(this.getClass().getName());

	protected Log getLogger() {
		return _logger;
	}
	
	private final AddressBookHelper _helper;
	public AddressBookImpl(String id, SDKObject parent, SDKClientSession clientSession) {
		// The superclass constructor runs first, so `this` has an id, parent and session before
		// the child lists and helper attach to it.
		super(id, parent, clientSession);
		
		// The two lists are registered under the fixed ids "agents" and "queues". getAgents and
		// getQueues look them up by the same strings, so the ids must stay in sync.
		new RecordsListImpl("agents", this, clientSession);
		new RecordsListImpl("queues", this, clientSession);
		// The session must be an ICSDKClientSession; Class.cast throws ClassCastException for any
		// other session type.
		_helper = ICSDKClientSession.class.cast(clientSession).getHelperFactory().createAddressBookHelper(this);
		
	}
    /**
     * Returns the list of agents owned by this object.
     * @return Value of attribute 
     */
	public RecordsList getAgents() {
		return (RecordsList) getReference("agents");
	}

    /**
     * Returns the list of queues owned by this object.
     * @return Value of attribute 
     */
	public RecordsList getQueues() {
		return (RecordsList) getReference("queues");
	}
    /**
     * Sends a request to search for agents matching the query.
     * @param query An instance of com.jaltatia.ic.sdk.AddressBookAgentQuery
     */
	public void findAgents(AddressBookAgentQuery query) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.findAgents(" + "&query=" + paramValue(query) + ")");
		}
		// Both checks come before the event is created.
		validateNotNull(query);
		validateOperation(Operation.FINDAGENTS.strValue());
	
		final SDKEvent event = createEvent("addressbook.findagents");
		
		if (query != null) {
			// Only the query's id is put on the event, not its individual fields.
			event.setAttribute("query", query.getId());
		}
		
		sendEvent(event);
	}
    /**
     * Sends a request to search for queues matching the query.
     * @param query An instance of com.jaltatia.ic.sdk.AddressBookQueueQuery
     */
	public void findQueues(AddressBookQueueQuery query) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.findQueues(" + "&query=" + paramValue(query) + ")");
		}
		// Same order as findAgents: null check, operation check, then the event.
		validateNotNull(query);
		validateOperation(Operation.FINDQUEUES.strValue());
	
		final SDKEvent event = createEvent("addressbook.findqueues");
		
		if (query != null) {
			event.setAttribute("query", query.getId());
		}
		
		sendEvent(event);
		
	}
    
}
