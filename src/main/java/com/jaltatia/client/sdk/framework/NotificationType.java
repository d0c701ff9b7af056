/*
 * Enumeration of data change notifications. Each constant pairs an integer with a string name,
 * built through the protected AbstractEnum constructor, so only this class creates instances.
 */
package com.jaltatia.client.sdk.framework;

import com.jaltatia.sdk.framework.impl.AbstractEnum;

public final class NotificationType extends AbstractEnum
{
	/**
     * Protected constructor, for internal use only.
     * 
     * @param intValue
     * @param strValue
     */
    protected NotificationType(int intValue, String strValue)
    {
        super(intValue, strValue);
    }
    
    /**
     * The integer values are distinct single bits, 8, 16, 4 and 1, listed out of numeric order.
     */
    public static final NotificationType CHILD_ADDED = new NotificationType(8,"CHILDADDED");
    
    public static final NotificationType CHILD_REMOVED = new NotificationType(16,"CHILDREMOVED");
    
    public static final NotificationType VALUE_MODIFIED = new NotificationType(4,"VALUEMODIFIED");
    
    public static final NotificationType NODE_INSERTED = new NotificationType(1,"NODEINSERTED");
     
}
