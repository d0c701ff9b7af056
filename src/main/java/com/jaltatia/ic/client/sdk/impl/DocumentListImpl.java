package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.sdk.Document;
import com.jaltatia.ic.sdk.DocumentList;

import java.util.Iterator;

/**
 * SDK implementation of {@link DocumentList} interface.
 *
 */
public class DocumentListImpl extends AbstractICCollection implements DocumentList {

    private final com.jaltatia.util.logging.Log _logger = com.jaltatia.util.logging.LogFactory.getLog(getClass().getName());

    @Override
    protected com.jaltatia.util.logging.Log getLogger() {
          return _logger;
    }
    /**
     * create instance of <code>DocumentList</code>.
     *
     * @param id -
     *            Identifier of the new object.
     * @param parent -
     *            Parent object.
     * @param clientSession -
     *            Client session that is using the object.
     *
     */
    public DocumentListImpl(String id, SDKObject parent, SDKClientSession clientSession) {

        super(id, parent, clientSession);

        // With no child nodes the list stays empty, and the null check avoids iterating when the
        // data has none.
        if (getChildDataNodes() != null) {

            for (Iterator i = getChildDataNodes().iterator(); i.hasNext(); ) {

                // The factory result is not kept here. Each Document is created with this list as
                // its parent, and getDocument later looks it up by id.
                ICObjectFactory.createDocument((SDKDataNode)i.next(), this, clientSession);
            }
        }
    }
    

	/**
	 * Returns all {@link Document} objects of the list.
	 */
    @Override
    public java.util.Collection getDocuments() {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.getDocuments("  +  ")");
        }

        // This returns the collection kept by the base class; this list adds only logging.
        return getCollection();
    }

	/**
	 * Retrieves a specific document by its id.
	 *
	 * @param id
	 *            id of the document
	 */
    @Override
    public Document getDocument(String id) {

        if (getLogger().isInfoEnabled()) {

            getLogger().info("{" + getId() + "}.getDocument("  +  "&id=" + paramValue(id) +  ")");
        }

        // Logging runs first, so a null id is still recorded before validation rejects it.
        validateNotNull(id);

        return (com.jaltatia.ic.sdk.Document)getReference(id.toString());
    }

}
