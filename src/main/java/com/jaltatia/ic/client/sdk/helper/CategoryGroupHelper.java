/*
 * Declares a lookup of one category code by its id within an SDK object.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.CategoryCode;

public interface CategoryGroupHelper {

    CategoryCode getCategoryCode(SDKObject sdkObj, String categoryCodeId);
}
