/*
 * Gives agent entries of an address book their own type on top of the shared entry behaviour,
 * adding nothing beyond a logger named after the runtime class; the constructor passes id, parent
 * and session straight to the base.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.AddressBookAgentEntry;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

/**
 * the very thin Wrapper class 
 */
public class AddressBookAgentEntryImpl extends AddressBookEntryImpl implements AddressBookAgentEntry {

	private final Log _logger = LogFactory.getLog(this.getClass().getName());
	
	protected Log getLogger() {
		return _logger;
	}
	
	public AddressBookAgentEntryImpl(String id, SDKObject parent, SDKClientSession clientSession) {
		super(id, parent, clientSession);		
	}

}
