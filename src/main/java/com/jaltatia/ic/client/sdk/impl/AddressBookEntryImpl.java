/*
 * Models one address book entry as a name/value list whose name is its id, and lets callers
 * bookmark or unbookmark it. Both requests take the same path: log at info level, check the
 * operation, build an event with a fixed type string, then send it, changing no local field.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKEvent;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.AddressBookEntry;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class AddressBookEntryImpl extends NameValueListImpl implements AddressBookEntry {

	private final Log _logger = LogFactory.getLog(this.getClass().getName());
	
	protected Log getLogger() {
		return _logger;
	}
	
	public AddressBookEntryImpl(String id, SDKObject parent, SDKClientSession clientSession) {
		super(id, parent, clientSession);		
	}
	// the entry's name is its id
	public String getName() {
		return super.getId();
	}
	public void addBookmark() {
		if (getLogger().isInfoEnabled()) { getLogger().info("{" + getId() + "}.addBookmark(" + ")"); }
		// The check runs before the event is built, so if validateOperation throws, no bookmark
		// event is created or sent.
		validateOperation(AddressBookEntry.Operation.ADDBOOKMARK.strValue());

		final SDKEvent event = createEvent("addressbookentry.addbookmark");

		sendEvent(event);
	}
	
	public void removeBookmark() {
		if (getLogger().isInfoEnabled()) { getLogger().info("{" + getId() + "}.removeBookmark(" + ")"); }
		// Same order as addBookmark: a failed check stops the request before any event exists.
		validateOperation(AddressBookEntry.Operation.REMOVEBOOKMARK.strValue());

		final SDKEvent event = createEvent("addressbookentry.removebookmark");

		sendEvent(event);
}
	
	
}
