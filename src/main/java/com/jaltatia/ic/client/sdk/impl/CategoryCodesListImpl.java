/*
 * Builds one category code per child data node at construction and serves them either as a whole
 * collection or one by id. Unlike the attachment list, it registers no listeners for children
 * added or removed later.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.sdk.CategoryCode;
import com.jaltatia.ic.sdk.CategoryCodesList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.Iterator;

public class CategoryCodesListImpl extends AbstractICCollection implements CategoryCodesList {

	private final Log _logger = LogFactory.getLog(this.getClass().getName());
	
	protected Log getLogger() {
		return _logger;
	}
	
	public CategoryCodesListImpl(String id, SDKObject parent, SDKClientSession clientSession) {
		super(id, parent, clientSession);

		// With no child nodes (null) the list starts empty and stays so, as nothing else here
		// creates codes.
		if (getChildDataNodes() != null) {
			for (final Iterator i = this.getChildDataNodes().iterator() ; i.hasNext() ; ) {
				// Each child node is cast to SDKDataNode and handed to the factory with this list
				// as parent.
				ICObjectFactory.createCategoryCode((SDKDataNode) i.next(), this, clientSession);
			}
		}
		
	}
	
	public Collection getCategoryCodes()
	{
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getCategoryCodes(" + ")");
        }
		return getCollection();
	}
	
	public CategoryCode getCategoryCode(String id)
	{
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getCategoryCode(" + "&id=" + paramValue(id) + ")");
        }
		// validateNotNull precedes id.toString(), which would throw NullPointerException on a null
		// id.
		validateNotNull(id);
        return (CategoryCode)getReference(id.toString());
	}	

}
