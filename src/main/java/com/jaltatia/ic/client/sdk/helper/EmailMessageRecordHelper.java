/*
 * Declares one call, requestEmailMessage, that takes the target SDK object and returns nothing.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;

public interface EmailMessageRecordHelper {

	void requestEmailMessage(SDKObject sdkObj);
}
