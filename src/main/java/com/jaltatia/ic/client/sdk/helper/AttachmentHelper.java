/*
 * Declares one operation that returns an SDK object's attachment content as a stream.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;

import java.io.InputStream;

public interface AttachmentHelper {

    InputStream getAsStream(SDKObject sdkObj);
}
