package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICObject;
import com.jaltatia.ic.sdk.Document;
import com.jaltatia.ic.sdk.WorkItem;

/**
 * SDK implementation of {@link Document} interface.
 *
 */
public class DocumentImpl extends AbstractICObject implements Document {

    /**
     * This field is declared again so that getLogger returns this class's own field. The logger
     * name still comes from the runtime class.
     */
    private final com.jaltatia.util.logging.Log _logger = com.jaltatia.util.logging.LogFactory.getLog(getClass().getName());

    @Override
    protected com.jaltatia.util.logging.Log getLogger() {
          return _logger;
    }
    /**
     * create instance of <code>Document</code>.
     *
     * @param id -
     *            Identifier of the new object.
     * @param parent -
     *            Parent object.
     * @param clientSession -
     *            Client session that is using the object.
     *
     */
    public DocumentImpl(String id, SDKObject parent, SDKClientSession clientSession) {

        super(id, parent, clientSession);
    }
    
    
	/**
	 * Returns the document author.
	 */
    @Override
    public String getAuthor() {
        return convertToString(getDataAttribute("author"));
    }

	/**
	 * Returns the document type.
	 */
    @Override
    public Document.Type getType() {
        // The raw attribute is mapped to the enum by the session's converter, so the session must
        // be an ICSDKClientSession or the cast fails.
        return ((com.jaltatia.ic.client.sdk.core.ICSDKClientSession)getClientSession()).
            getEnumConverter().convertToDocument_Type(getDataAttribute("type"));
    }

	/**
	 * Returns the ID of the document.
	 */
    @Override
    public String getId() {
        // This adds no behaviour over the inherited getId.
        return super.getId();
    }

	/**
	 * Returns the parent work item of the document.
	 */
    @Override
    public WorkItem getParentWorkItem() {
        return (com.jaltatia.ic.sdk.WorkItem)getReference("parentworkitem");
    }

	/**
	 * Returns the high level document topic.
	 */
    @Override
    public String getTopic() {
        return convertToString(getDataAttribute("topic"));
    }

	/**
	 * Returns the document creation date/time.
	 */
    @Override
    public java.util.Date getCreateDate() {
        // The attribute goes through convertToDate, so callers get a java.util.Date rather than
        // the raw data value.
        return convertToDate(getDataAttribute("createdate"));
    }


}
