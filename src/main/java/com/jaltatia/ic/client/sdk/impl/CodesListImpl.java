/*
 * Holds a set of codes for one parent object. At construction it makes each child data node into a
 * code through ICObjectFactory, with this list as the parent. After that, codes are read as a
 * whole collection or looked up by id.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.sdk.Code;
import com.jaltatia.ic.sdk.CodesList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.Iterator;

public class CodesListImpl extends AbstractICCollection implements CodesList {

	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public CodesListImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);

		// A null child-node collection leaves the list empty instead of failing during
		// construction.
		if (getChildDataNodes() != null) {
			Iterator i = getChildDataNodes().iterator();
			while (i.hasNext()) {
				ICObjectFactory.createCode((SDKDataNode) i.next(), this,
						clientSession);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection getCodes() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.getCodes(" + ")");
		}
	
		return getCollection();
	}

	@Override
	public Code getCode(String id) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.getCode(" + "&id="
					+ paramValue(id) + ")");
		}
	
		// A null id is rejected before the lookup; since id is already a String, toString()
		// returns the same text, so the key is the code's id.
		validateNotNull(id);
		
		return (Code) getReference(id.toString());
	}

}
