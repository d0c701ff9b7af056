package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataEvent;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractDataListener;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.sdk.DraftDocument;
import com.jaltatia.ic.sdk.DraftList;

import java.util.Iterator;

/**
 * SDK implementation of {@link DraftList} interface.
 *
 */
public class DraftListImpl extends AbstractICCollection implements DraftList {

    private final com.jaltatia.util.logging.Log _logger = com.jaltatia.util.logging.LogFactory.getLog(getClass().getName());

    @Override
    protected com.jaltatia.util.logging.Log getLogger() {
          return _logger;
    }
    /**
     * create instance of <code>DraftList</code>.
     *
     * @param id -
     *            Identifier of the new object.
     * @param parent -
     *            Parent object.
     * @param clientSession -
     *            Client session that is using the object.
     *
     */
    public DraftListImpl(String id, SDKObject parent, SDKClientSession clientSession) {

        super(id, parent, clientSession);

        if (getChildDataNodes() != null) {

            for (Iterator i = getChildDataNodes().iterator(); i.hasNext(); ) {

                // Each child node becomes an email draft with this list as its parent; the factory
                // result is not kept.
                ICObjectFactory.createEmailDraft((SDKDataNode)i.next(), this, clientSession);
            }
        }
        // This is registered after the initial drafts are built. Without it, a removed draft would
        // still be returned by getDraft through its stale reference.
        registerChildRemovedListener(new EmailDraftRemovedListener(this));
    }
    
    
	/**
	 * Returns all {@link DraftDocument} objects of the list.
	 */
    @Override
    public java.util.Collection getDrafts() {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.getDrafts("  +  ")");
        }

        return getCollection();
    }

	/**
	 * Retrieves a specific draft by its id.
	 *
	 * @param id
	 *            id of the draft
	 */
    @Override
    public DraftDocument getDraft(String id) {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.getDraft("  +  "&id=" + paramValue(id) +  ")");
        }

        validateNotNull(id);

        // Drafts are looked up using the id as the reference key, which is the same key the
        // removal listener clears.
        return (com.jaltatia.ic.sdk.DraftDocument)getReference(id.toString());
    }


    /**
     * This listener removes the references of the draft objects when 
     * a child has been removed.
     *
     */
    public class EmailDraftRemovedListener extends AbstractDataListener {

        private final SDKObject _sdkObject;

        public EmailDraftRemovedListener(SDKObject o) {

            super("EmailDraftRemovedListener");

            _sdkObject = o;
        }

        /**
         * Every item in the event must be an SDKDataNode, or the cast fails. An event with no
         * items changes nothing.
         */
        @Override
        public void onDataChange(SDKDataNode node, SDKDataEvent event) {

            Iterator it = event.getItems().iterator();

             while (it.hasNext()) {
                 SDKDataNode item = (SDKDataNode) it.next();
                 // This acts on the enclosing list through DraftListImpl.this, keyed by each
                 // removed node's id.
                 DraftListImpl.this.removeReference(item.getId());
            }
        }
    }

}
