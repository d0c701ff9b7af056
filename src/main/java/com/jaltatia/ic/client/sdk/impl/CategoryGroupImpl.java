/*
 * A category group that is itself a code and owns a category codes list under the fixed id
 * "categorycodes". Single codes are resolved through a helper from the session's helper factory,
 * while the full list comes straight from the owned reference.
 */
package com.jaltatia.ic.client.sdk.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.client.sdk.core.ICSDKClientSession;
import com.jaltatia.ic.client.sdk.helper.CategoryGroupHelper;
import com.jaltatia.ic.sdk.CategoryCode;
import com.jaltatia.ic.sdk.CategoryCodesList;
import com.jaltatia.ic.sdk.CategoryGroup;
import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

public class CategoryGroupImpl extends CodeImpl implements CategoryGroup {

	private final Log _logger = LogFactory.getLog(this.getClass().getName());
	
	protected Log getLogger() {
		return _logger;
	}
	
	private final CategoryGroupHelper _helper;
	
	public CategoryGroupImpl(String id, SDKObject parent, SDKClientSession clientSession) {
		super(id, parent, clientSession);
		
		new CategoryCodesListImpl("categorycodes", this, clientSession);
		// Requires the session to be an ICSDKClientSession; another type fails the cast with
		// ClassCastException during construction.
		_helper = ICSDKClientSession.class.cast(clientSession).getHelperFactory().createCategoryGroupHelper(this);

	}

	public CategoryCodesList getCategoryCodes()
	{
		return (CategoryCodesList) getReference("categorycodes");	
	}
	
	public CategoryCode getCategoryCode(String id)
	{
        if (getLogger().isInfoEnabled()) {
            getLogger().info("{" + getId() + "}.getCategoryCode(" + "&id=" + paramValue(id) + ")");
        }
		validateNotNull(id);
		// Lookup by id goes to the helper with this group, not through getCategoryCodes, so its
		// result depends on the helper's own search.
		return _helper.getCategoryCode(this, id);
	}	
	
}
