/*
 * A read-only party whose name and type are taken straight from its data node's attributes.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.sdk.Party;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class PartyImpl extends AbstractICObject implements Party {
	private final Log _logger = LogFactory.getLog(getClass().getName());
	
	@Override
	protected Log getLogger() {
		return this._logger;
	}

	public PartyImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);
	}

	public String getName() {
		// The raw "name" attribute is passed through convertToString.
		return convertToString(getDataAttribute("name"));
	}

	/**
	 * The raw "type" attribute is mapped to a Party.Type by the session's enum converter, which
	 * needs the session to be an ICSDKClientSession.
	 */
	public Party.Type getType() {
		return ((ICSDKClientSession) getClientSession())
				.getEnumConverter().convertToParty_Type(
						getDataAttribute("type"));
	}
}
