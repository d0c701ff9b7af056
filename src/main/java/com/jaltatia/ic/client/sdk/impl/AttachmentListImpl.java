/*
 * Keeps a set of attachment objects in step with a data node's children. The constructor builds an
 * attachment for each child node already present, then registers two listeners: additions create
 * new attachments through the factory with this list as parent, and removals drop the reference
 * whose id matches the removed node. Callers read the whole collection or look one attachment up
 * by id.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.sdk.Attachment;
import com.jaltatia.ic.sdk.AttachmentList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.Iterator;

public class AttachmentListImpl extends AbstractICCollection implements AttachmentList {

	private final Log _logger = LogFactory.getLog(this.getClass().getName());
	
	protected Log getLogger() {
		return _logger;
	}
	public AttachmentListImpl(String id, SDKObject parent, SDKClientSession clientSession) {
		super(id, parent, clientSession);
		
		// When there are no child nodes (null), nothing is built up front and attachments appear
		// only through the added-listener.
		if (getChildDataNodes() != null) {
			for (final Iterator i = this.getChildDataNodes().iterator() ; i.hasNext() ; ) {
				ICObjectFactory.createAttachment((SDKDataNode) i.next(), this, clientSession);
			}
		}
		
		registerChildAddedListener(new AttachmentAddedListener(this));
		registerChildRemovedListener(new AttachmentRemovedListener(this));			
	}
	
	public Collection getAttachments()
	{
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getAttachments(" + ")");
        }
		return getCollection();
	}
	
	public Attachment getAttachment(String id)
	{
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getAttachment(" + "&id=" + paramValue(id) + ")");
        }
		// validateNotNull comes first because id.toString() on the next line would throw
		// NullPointerException for a null id.
		validateNotNull(id);
        return (Attachment)getReference(id.toString());
	}

	/**
	 * The SDKObject given here becomes the parent of every attachment created from an event's
	 * items; the constructor passes the list itself.
	 */
	public class AttachmentAddedListener extends AbstractDataListener {
		private final SDKObject _sdkObject;
		
		public AttachmentAddedListener(SDKObject o) {
			super("AttachmentAddListener");
			_sdkObject = o;
		}

		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			for (final Iterator it = event.getItems().iterator() ; it.hasNext() ; ) {
				// Each item of the event must be an SDKDataNode, or the cast throws
				// ClassCastException; the session is taken from the enclosing list.
				ICObjectFactory.createAttachment((SDKDataNode) it.next(), _sdkObject, AttachmentListImpl.this.getClientSession());
			}
		}
	}
	
	public class AttachmentRemovedListener extends AbstractDataListener {
		private final SDKObject _sdkObject;
		
		public AttachmentRemovedListener(SDKObject o) {
			super("AttachmentRemovedListener");
			_sdkObject = o;
		}
		
		/**
		 * Only item ids are used: each removed node's id goes to removeReference on the enclosing
		 * list, not on _sdkObject.
		 */
		public void onDataChange(SDKDataNode node, SDKDataEvent event) {
			for (final Iterator it = event.getItems().iterator() ; it.hasNext() ; ) {
				final SDKDataNode item = (SDKDataNode) it.next();
				AttachmentListImpl.this.removeReference(item.getId());			
			}
		}
	}
}
