/*
 * Enumeration of SDK event types with sequential integers 0 to 7. Three cover remote data add,
 * remove and modify, one covers general notifications, and four cover messaging connection states.
 */
package com.jaltatia.client.sdk.framework;

import com.jaltatia.sdk.framework.impl.AbstractEnum;
import com.jaltatia.util.messaging.impl.RemoteDestination;

public class SDKEventType extends AbstractEnum 
{

	/**
     * Protected constructor, for internal use only.
     * 
     * @param intValue
     * @param strValue
     */
    protected SDKEventType(int intValue, String strValue)
    {
        super(intValue, strValue);
    }
    
  /** Remote HDS add event. */
    public static final SDKEventType DATA_ADD = new SDKEventType(0, "data.add");
    
    /** Remote HDS remove event. */
    public static final SDKEventType DATA_REMOVE = new SDKEventType(1, "data.remove");
    
    /** Remote HDS modify event. */
    public static final SDKEventType DATA_CHANGE = new SDKEventType(2, "data.modify");
    
    /**
     * General event notification type, distinct from the data change types above.
     */
    public static final SDKEventType EVENT_NOTIFICATION = new SDKEventType(3, "event.notification");
    
    /** Messaging connection shutdown. */
    public static final SDKEventType SHUTDOWN = new SDKEventType(4, RemoteDestination.State.SHUTDOWN.toString());
    
    /**
     * Connection-state types take their string names from the matching RemoteDestination.State
     * constants, so those names stay in step with the states.
     */
    public static final SDKEventType CONNECTED = new SDKEventType(5, RemoteDestination.State.CONNECTED.toString());
    
    public static final SDKEventType DISCONNECTED = new SDKEventType(6, RemoteDestination.State.DISCONNECTED.toString());
    
    public static final SDKEventType LOST = new SDKEventType(7, RemoteDestination.State.LOST.toString());
}
