/*
 * Declares lookup, addition and removal of name-value pairs, each addressed by name, on a
 * name-value list object.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.NameValue;

public interface NameValueListHelper {

    NameValue getNameValue(SDKObject sdkObj, String nvName);

    void addNameValue(SDKObject sdkObj, String name, String value);

    void removeNameValue(SDKObject sdkObj, String name);
}
