/*
 * Declares one call that requests a chat record's transcript and returns nothing.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;

public interface ChatMediaInteractionRecordHelper {

	void requestTranscript(SDKObject sdkObj);
}
