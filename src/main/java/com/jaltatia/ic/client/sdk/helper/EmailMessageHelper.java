/*
 * Declares reading an email message's content, either with no argument or for a chosen content
 * type.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.EmailMessage;

public interface EmailMessageHelper {

    String getContent();

    String getContent(SDKObject sdkObj, EmailMessage.ContentType type);
}
