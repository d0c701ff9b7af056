/*
 * A records list exposed under the CustomerHistory interface; everything except its own logger is
 * inherited from RecordsListImpl.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.CustomerHistory;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class CustomerHistoryImpl extends RecordsListImpl implements
		CustomerHistory {

	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public CustomerHistoryImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);
	}
}
