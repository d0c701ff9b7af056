/*
 * Builds one category group per child data node at construction and serves them as a collection or
 * by id. No listeners are registered, so only the children present when the constructor runs
 * become groups here.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKDataNode;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.impl.AbstractICCollection;
import com.jaltatia.ic.client.sdk.core.impl.ICObjectFactory;
import com.jaltatia.ic.sdk.CategoryGroup;
import com.jaltatia.ic.sdk.CategoryGroupList;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.util.Collection;
import java.util.Iterator;

public class CategoryGroupListImpl extends AbstractICCollection implements CategoryGroupList {

	private final Log _logger = LogFactory.getLog(this.getClass().getName());
	
	protected Log getLogger() {
		return _logger;
	}
	
	
	public CategoryGroupListImpl(String id, SDKObject parent, SDKClientSession clientSession) {
		super(id, parent, clientSession);
		
		// A null child list leaves the collection empty; groups are created only in this loop.
		if (getChildDataNodes() != null) {
			for (final Iterator i = this.getChildDataNodes().iterator() ; i.hasNext() ; ) {
				// Each child must be an SDKDataNode; the factory makes the group with this list as
				// parent so getReference can find it by id.
				ICObjectFactory.createCategoryGroup((SDKDataNode) i.next(), this, clientSession);
			}
		}

	}
	
	public Collection getCategoryGroups()
	{
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getCategoryGroups(" + ")");
        }
		return getCollection();
	}
	
	public CategoryGroup getCategoryGroup(String id)
	{
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getCategoryGroup(" + "&id=" + paramValue(id) + ")");
        }
		// validateNotNull runs first because id.toString() would throw NullPointerException for a
		// null id.
		validateNotNull(id);
        return (CategoryGroup)getReference(id.toString());
	}	
}
