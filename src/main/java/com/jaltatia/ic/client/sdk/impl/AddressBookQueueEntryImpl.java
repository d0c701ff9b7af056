/*
 * Adds to the shared address book entry one read-only flag saying whether the queue is virtual.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.AddressBookQueueEntry;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class AddressBookQueueEntryImpl extends AddressBookEntryImpl implements AddressBookQueueEntry {
	private final Log _logger = LogFactory.getLog(this.getClass().getName());

	protected Log getLogger() {
		return _logger;
	}
	
	public AddressBookQueueEntryImpl(String id, SDKObject parent, SDKClientSession clientSession) {
		super(id, parent, clientSession);
		
	}
	public boolean isVirtual(){
		// Nothing is cached: each call converts the current "virtual" data attribute to a
		// primitive boolean, so the result follows later data changes.
		return convertToboolean(getDataAttribute("virtual"));
	}
}
