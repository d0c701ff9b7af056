/*
 * Looks up a category code by id in the code list of the category group this helper was built for.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.helper.CategoryGroupHelper;
import com.jaltatia.ic.sdk.CategoryCode;
import com.jaltatia.ic.sdk.CategoryCodesList;
import com.jaltatia.ic.sdk.CategoryGroup;

public class CategoryGroupHelperImpl extends AbstractHelper implements CategoryGroupHelper {


	public CategoryGroupHelperImpl(SDKObject sdkObj, SDKClientSession sess) {
		super(sdkObj, sess);
	}

	/**
	 * The sdkObj argument is not read; the cast throws ClassCastException if the helper's object
	 * is not a CategoryGroup, and an unknown id is answered by the list's own getCategoryCode.
	 */
	public CategoryCode getCategoryCode(SDKObject sdkObj, String id) {
		CategoryGroup catgroup = (CategoryGroup)getSDKObject();
		CategoryCodesList categoryList = catgroup.getCategoryCodes();

		return categoryList.getCategoryCode(id);
	}
}
