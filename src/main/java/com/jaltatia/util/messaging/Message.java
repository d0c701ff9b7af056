package com.jaltatia.util.messaging;

import com.jaltatia.util.BasicEnum;

/**
 * A named message with a body, addressed to a destination.
 */
public interface Message
{
    String getName();

    String getDestination();

    Object getBody();

    class Type extends BasicEnum
    {
        protected Type(int intValue, String strValue)
        {
            super(intValue, strValue);
        }

        public static final Type GENERIC = new Type(0, "GENERIC");
    }
}
