/*
 * Read-only view of one code whose description, display name, name and tenant are converted from
 * data attributes on each call.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.sdk.Code;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class CodeImpl extends AbstractICObject implements Code {

	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public CodeImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);
	}

	@Override
	public String getDescription() {
		return convertToString(getDataAttribute("description"));
	}

	@Override
	public String getDisplayName() {
		return convertToString(getDataAttribute("displayname"));
	}

	/**
	 * Unlike the other getters, the id comes from the value given to the constructor and not from
	 * a data attribute.
	 */
	@Override
	public String getId() {
		return super.getId();
	}

	@Override
	public String getName() {
		return convertToString(getDataAttribute("name"));
	}

	@Override
	public String getTenant() {
		return convertToString(getDataAttribute("tenant"));
	}

}
