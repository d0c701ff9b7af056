package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.Document;
import com.jaltatia.ic.sdk.DraftDocument;

/**
 * SDK implementation of {@link DraftDocument} interface.
 *
 */
public class DraftDocumentImpl extends DocumentImpl implements DraftDocument {

    private final com.jaltatia.util.logging.Log _logger = com.jaltatia.util.logging.LogFactory.getLog(getClass().getName());

    @Override
    protected com.jaltatia.util.logging.Log getLogger() {
          return _logger;
    }
    /**
     * create instance of <code>DraftDocument</code>.
     *
     * @param id -
     *            Identifier of the new object.
     * @param parent -
     *            Parent object.
     * @param clientSession -
     *            Client session that is using the object.
     *
     */
    public DraftDocumentImpl(String id, SDKObject parent, SDKClientSession clientSession) {

        super(id, parent, clientSession);
        // The id must stay "parentdocument", the key that getParentDocument reads. The object is
        // not held in a field and is reached only through this parent.
        new DocumentImpl("parentdocument", this, clientSession);
    }
    

	/**
	 * Returns the parent Document object from which this draft was created.
	 */
    @Override
    public Document getParentDocument() {
        // The cast fails with a ClassCastException if anything other than a Document is registered
        // under this key.
        return (com.jaltatia.ic.sdk.Document)getReference("parentdocument");
    }


}
