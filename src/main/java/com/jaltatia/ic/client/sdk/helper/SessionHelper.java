/*
 * Declares session operations: a diagnostics dump as text, fetching a channel by type, getting and
 * setting the session attributes, reading the last aux reason code, initialization, and adding or
 * removing a listener for an event type. unregisterListener takes the same three arguments as
 * registerListener.
 */
package com.jaltatia.ic.client.sdk.helper;

import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.ic.sdk.Channel;
import com.jaltatia.ic.sdk.NameValueList;
import com.jaltatia.ic.sdk.ReasonCode;
import com.jaltatia.sdk.framework.SessionListener;
import com.jaltatia.sdk.framework.impl.EventType;

public interface SessionHelper {

    String dumpDiagnosticInfo(SDKObject sdkObj);

    Channel getChannel(SDKObject sdkObj, Channel.Type type);

    NameValueList getAttributes();

    void setAttributes(NameValueList attributes);

    ReasonCode getLastAuxReasonCode();

    void initialize(SDKObject sdkObj);

    void registerListener(SDKObject sdkObj, EventType eventType, SessionListener listener);
    
    void unregisterListener(SDKObject sdkObj, EventType eventType, SessionListener listener);
}
