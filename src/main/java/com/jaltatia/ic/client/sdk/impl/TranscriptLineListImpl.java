/*
 * Collection of a chat transcript's lines. The constructor wraps each child data node already
 * present in a transcript line object whose parent is this list. getAll logs the call and returns
 * the lines through the base class's sorted collection.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.sdk.TranscriptLineList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.Iterator;

public class TranscriptLineListImpl extends AbstractICCollection implements
		TranscriptLineList {
	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public TranscriptLineListImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);

		// When getChildDataNodes returns null, no line objects are created. Otherwise one is made
		// per node, in iteration order, through ICObjectFactory.
		if (getChildDataNodes() != null) {
			Iterator i = getChildDataNodes().iterator();
			while (i.hasNext()) {
				ICObjectFactory.createTranscriptLine((SDKDataNode) i.next(), this,
						clientSession);
			}
		}
	}

	public Collection getAll() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.getAll(" + ")");
		}
		return getSortedCollection();
	}
}
