package com.jaltatia.sdk.framework.impl;

import com.jaltatia.util.BasicEnum;

public abstract class AbstractEnum extends BasicEnum
{
    /**
     * Creates an enum with a given code and name.
     * 
     * @param p_iCorbaId ID for this enum
     * 
     * @param p_strName Name for this enum.
     */
    public AbstractEnum(int p_iCorbaId, String p_strName)
    {
        super(p_iCorbaId, p_strName);

        // Java requires super to run first, so BasicEnum has already received the null name before
        // this check throws.
        if (p_strName == null)
            throw new NullPointerException("name cannot be null");
    }
}
