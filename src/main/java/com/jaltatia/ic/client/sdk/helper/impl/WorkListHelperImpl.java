/*
 * Finds the current work item of a work list by scanning its items in iteration order.
 */
package com.jaltatia.ic.client.sdk.helper.impl;

import com.jaltatia.client.sdk.framework.SDKClientSession;
import com.jaltatia.client.sdk.framework.SDKObject;
import com.jaltatia.client.sdk.framework.impl.AbstractHelper;
import com.jaltatia.ic.client.sdk.helper.WorkListHelper;
import com.jaltatia.ic.sdk.WorkItem;
import com.jaltatia.ic.sdk.WorkList;

import java.util.Iterator;

public class WorkListHelperImpl extends AbstractHelper implements WorkListHelper
{

	public WorkListHelperImpl(SDKObject sourceObj, SDKClientSession clientSession)
	{	super(sourceObj, clientSession);
	}

	/**
	 * Get the current work item out of this <code>WorkList</code>
	 * @return the current <code>WorkItem</code> object.
	 */
	public WorkItem getCurrentWorkItem() 
	{
		// Returns the first item whose isCurrent is true. If several are flagged, the later ones
		// are never reached.
		WorkList wl = (WorkList)getSDKObject();
        for (Iterator i = wl.getWorkItems().iterator(); i.hasNext();) 
        {
                WorkItem wi = (WorkItem)i.next();
                if (wi.isCurrent())
                {
                      return wi;
                }
        }
		// An empty list, or one with no current item, gives null.
		return null;
	}
}
