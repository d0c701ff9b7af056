/*
 * Holds the channels of one parent object. At construction it turns each child data node into a
 * channel object through ICObjectFactory, with this list as the parent. After that, callers read
 * the whole collection or look one channel up by its type.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.ChannelList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.Iterator;

public class ChannelListImpl extends AbstractICCollection implements ChannelList {

	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public ChannelListImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);

		// A null child-node collection leaves the list with no channels instead of failing in the
		// constructor.
		if (getChildDataNodes() != null) {
			Iterator i = getChildDataNodes().iterator();
			while (i.hasNext()) {
				ICObjectFactory.createChannel((SDKDataNode) i.next(), this,
						clientSession);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection getChannels() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.getChannels(" + ")");
		}
	
		return getCollection();
	}

	@Override
	public Channel getChannel(Channel.Type type) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info(
					"{" + getId() + "}.getChannel(" + "&type="
							+ paramValue(type) + ")");
		}
	
		validateNotNull(type);
		
		// The lookup key is type.toString(), so a channel is found only if its reference id equals
		// that string form of the enum, for example the text that the Type constant's toString
		// returns.
		return (Channel) getReference(type.toString());
	}
}
