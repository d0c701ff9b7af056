/*
 * Presents one data node's children as a list of parties. The constructor wraps each existing
 * child through ICObjectFactory.createParty and then registers listeners. These wrap parties added
 * later and remove the reference of any child that is deleted. Reads are served either from the
 * inherited collection or by a reference lookup keyed on name.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.sdk.ParticipantList;
import com.jaltatia.ic.sdk.Party;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.Iterator;

public class ParticipantListImpl extends AbstractICCollection implements
		ParticipantList {
	private final Log _logger = LogFactory.getLog(getClass().getName());

	@Override
	protected Log getLogger() {
		return _logger;
	}

	public ParticipantListImpl(String id, SDKObject parent,
			SDKClientSession clientSession) {
		super(id, parent, clientSession);

		// A node without child nodes simply starts with an empty participant list.
		if (getChildDataNodes() != null) {
			Iterator i = getChildDataNodes().iterator();
			while (i.hasNext()) {
				ICObjectFactory.createParty((SDKDataNode) i.next(), this,
						clientSession);
			}
		}

		// The listeners go in after the initial wrapping, so they handle only later changes to the
		// child list.
		registerChildAddedListener(new PartyAddedListener(this));

		registerChildRemovedListener(new PartyRemovedListener(this));
	}

	public Collection getParticipants() {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("{" + getId() + "}.getParticipants(" + ")");
		}
		return getCollection();
	}

	/**
	 * Returns a participant looked up by name among the wrapped parties.
	 */
	public Party getParticipant(String name) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info(
					"{" + getId() + "}.getParticipant(" + "&name="
							+ paramValue(name) + ")");
		}

		// The null check runs before the toString call below, so a null name is rejected by
		// validation and never reaches getReference.
		validateNotNull(name);

		// The lookup uses the name as the reference key, and the result is cast to Party.
		return (Party) getReference(name.toString());
	}

	public class PartyAddedListener extends AbstractDataListener {
		private final SDKObject _sdkObject;

		public PartyAddedListener(SDKObject o) {
			super("PartyAddListener");
			this._sdkObject = o;
		}

		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			// Each added child node becomes a new party whose parent is the list passed to the
			// listener's constructor.
			Iterator it = event.getItems().iterator();
			while (it.hasNext()) {
				ICObjectFactory.createParty((SDKDataNode) it.next(),
						this._sdkObject, ParticipantListImpl.this
								.getClientSession());
			}
		}
	}

	public class PartyRemovedListener extends AbstractDataListener {
		private final SDKObject _sdkObject;

		public PartyRemovedListener(SDKObject o) {
			super("PartyRemovedListener");
			this._sdkObject = o;
		}

		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			Iterator it = event.getItems().iterator();
			while (it.hasNext()) {
				SDKDataNode item = (SDKDataNode) it.next();

				// The party is dropped by its node id; any name-based lookup for it then stops
				// finding it.
				ParticipantListImpl.this.removeReference(item.getId());
			}
		}
	}
}
